// Stand-in for Minecraft (net.minecraft.world.level.chunk.storage.RegionStorageInfo): only what configapi calls.
package net.minecraft.world.level.chunk.storage;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record RegionStorageInfo(String level, ResourceKey<Level> dimension, String type) {
}
