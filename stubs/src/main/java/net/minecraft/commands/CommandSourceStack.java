// Stand-in for Minecraft (net.minecraft.commands.CommandSourceStack): only what configapi calls.
package net.minecraft.commands;

import net.minecraft.world.level.Level;

public class CommandSourceStack {
    private final Level level;

    public CommandSourceStack(Level level) {
        this.level = level;
    }

    // Forge/NeoForge addition: the level on either side, client or server.
    public Level getUnsidedLevel() {
        return this.level;
    }
}
