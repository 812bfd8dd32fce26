// Stand-in for Brigadier's CommandDispatcher (host library, not rebuilt): walks the tree word by word.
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
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
    public final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<? extends ArgumentBuilder<S, ?>> options = roots;
        ArgumentBuilder<S, ?> node = null;
        // Words are split on spaces and the first passing child wins; Brigadier reads quoted
        // strings and tries a matching literal before argument nodes.
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> next = null;
            for (ArgumentBuilder<S, ?> option : options) {
                if (option.getRequirement().test(source) && option.accepts(word, arguments)) {
                    next = option;
                    break;
                }
            }
            if (next == null) throw new CommandSyntaxException(node == null ? UNKNOWN : "Incorrect argument for command");
            node = next;
            options = node.getArguments();
        }
        if (node == null || node.getCommand() == null) throw new CommandSyntaxException(UNKNOWN);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
