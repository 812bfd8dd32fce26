// Stand-in for Brigadier's LiteralArgumentBuilder (host library, not rebuilt).
package com.mojang.brigadier.builder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    /**
     * Public here, unlike Brigadier, whose constructor is protected.
     */
    public LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public String getLiteral() { return literal; }

    public boolean accepts(String word, Map<String, Object> arguments) { return literal.equals(word); }
}
