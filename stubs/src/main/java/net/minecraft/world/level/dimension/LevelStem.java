// Stand-in for Minecraft (net.minecraft.world.level.dimension.LevelStem): only what configapi calls.
package net.minecraft.world.level.dimension;

import net.minecraft.world.level.chunk.ChunkGenerator;

public record LevelStem(ChunkGenerator generator) {
}
