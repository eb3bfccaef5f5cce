// Stand-in for Brigadier's LiteralArgumentBuilder (not served by any registry reached here).
package com.mojang.brigadier.builder;

import java.util.Map;

/**
 * Has no build step; Brigadier's builder produces a LiteralCommandNode, but here this object is
 * itself matched during dispatch.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    public boolean matches(String word) {
        return literal.equals(word);
    }

    @Override
    public void parseInto(String word, Map<String, Object> arguments) {
    }
}
