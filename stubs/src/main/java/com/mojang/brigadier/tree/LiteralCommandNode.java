// Stand-in for Brigadier (com.mojang.brigadier.tree.LiteralCommandNode): only what configapi calls.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

/** A literal command: its name and the command it runs (the real node also has children, requirement, redirect). */
public class LiteralCommandNode<S> {
    private final String literal;
    private final Command<S> command;

    public LiteralCommandNode(String literal, Command<S> command) {
        this.literal = literal;
        this.command = command;
    }

    public String getLiteral() {
        return this.literal;
    }

    public Command<S> getCommand() {
        return this.command;
    }
}
