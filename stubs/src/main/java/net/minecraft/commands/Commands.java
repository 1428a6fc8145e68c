// Stand-in for Minecraft (net.minecraft.commands.Commands): only what configapi calls.
package net.minecraft.commands;

public class Commands {
    public enum CommandSelection {
        ALL,
        DEDICATED,
        INTEGRATED
    }
}
