// Stand-in for Brigadier (com.mojang.brigadier.exceptions.CommandSyntaxException): only what configapi calls.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message, null, false, false);
    }
}
