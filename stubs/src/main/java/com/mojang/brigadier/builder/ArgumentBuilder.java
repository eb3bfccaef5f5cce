// Stand-in for Brigadier's ArgumentBuilder (not served by any registry reached here). The builders serve
// as the command tree's nodes themselves.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;

    public T then(ArgumentBuilder<S, ?> child) {
        children.add(child);
        return (T) this;
    }

    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    public List<ArgumentBuilder<S, ?>> children() {
        return children;
    }

    public Command<S> command() {
        return command;
    }

    /** A literal equal to the word comes first, else the first argument node. */
    public static <S> ArgumentBuilder<S, ?> find(List<ArgumentBuilder<S, ?>> nodes, String word) {
        return nodes.stream().filter(node -> node.matches(word)).findFirst()
            .orElse(nodes.stream().filter(RequiredArgumentBuilder.class::isInstance).findFirst().orElse(null));
    }

    public abstract boolean matches(String word);

    public abstract void parseInto(String word, Map<String, Object> arguments) throws CommandSyntaxException;
}
