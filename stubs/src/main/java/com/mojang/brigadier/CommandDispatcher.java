// Stand-in for Brigadier's CommandDispatcher (not served by any registry reached here): walks the
// registered literal and argument nodes word by word and runs the command of the node it ends on.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Whether a registered command starts with this word; the stand-in game routes typed commands by it. */
    public boolean knows(String firstWord) {
        return roots.stream().anyMatch(root -> root.matches(firstWord));
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : input.strip().split(" +")) {
            node = ArgumentBuilder.find(children, word);
            if (node == null) {
                throw new CommandSyntaxException("Unknown or incomplete command: " + input + " (at '" + word + "')");
            }
            node.parseInto(word, arguments);
            children = node.children();
        }
        if (node == null || node.command() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.command().run(new CommandContext<>(source, arguments));
    }
}
