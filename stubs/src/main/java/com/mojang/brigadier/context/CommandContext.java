// Stand-in for Brigadier (com.mojang.brigadier.context.CommandContext): only what configapi calls.
package com.mojang.brigadier.context;

/** A command being run: here only its source (the real one also holds the parsed arguments). */
public class CommandContext<S> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return this.source;
    }
}
