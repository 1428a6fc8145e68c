// Stand-in for Minecraft (net.minecraft.world.level.LevelAccessor): only what configapi calls.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public interface LevelAccessor {
    @Nullable
    MinecraftServer getServer();
}
