// Stand-in for Brigadier (com.mojang.brigadier.CommandDispatcher): only what configapi calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.HashMap;
import java.util.Map;

// Passed to the project's command registration listeners; holds the literal commands they register.
public class CommandDispatcher<S> {
    private final Map<String, LiteralCommandNode<S>> literals = new HashMap<>();

    public CommandDispatcher() {
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        this.literals.put(node.getLiteral(), node);
        return node;
    }

    /** Runs the registered command the input names (a literal without arguments) with the source. */
    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralCommandNode<S> node = this.literals.get(input);
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}
