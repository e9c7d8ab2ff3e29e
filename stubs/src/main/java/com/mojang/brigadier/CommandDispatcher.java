// Stand-in for brigadier's CommandDispatcher: runs space-separated words through the command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

import java.util.*;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = new LiteralArgumentBuilder<>("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    // Each word goes to the first child that accepts it
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S, ?> node = root;
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> parent = node;
            CommandSyntaxException error = new CommandSyntaxException("Unknown command: " + word);
            // The stub takes the first child that accepts a word, whereas brigadier parses against
            // every matching child and picks the best result.
            for (ArgumentBuilder<S, ?> child : parent.getChildren()) {
                try {
                    if (child.accepts(source, word, arguments)) {
                        node = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (node == parent) {
                throw error;
            }
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
