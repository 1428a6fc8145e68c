// Stand-in for Brigadier (com.mojang.brigadier.CommandDispatcher): only what configapi calls.
package com.mojang.brigadier;

// Passed to the project's command registration listeners; the project registers no commands itself.
public class CommandDispatcher<S> {
    public CommandDispatcher() {
    }
}
