// Stand-in for Fabric API (net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry): only what configapi calls.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.world.level.block.Block;

/** Block tints only matter to drawing, which the stand-in host does not do. */
@Environment(EnvType.CLIENT)
public final class BlockColorRegistry {
    private BlockColorRegistry() {
    }

    public static void register(List<BlockTintSource> sources, Block... blocks) {
    }
}
