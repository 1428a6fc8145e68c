/*
 * Client-only Fabric hook that attaches one list of block tint sources to every block passed in,
 * by handing both straight to Fabric's BlockColorRegistry.
 */
package com.evladex.registration.registry.client;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.BlockColorRegistry;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.world.level.block.Block;

@Environment(EnvType.CLIENT)
public final class ColorHandlerRegistryImpl {
    private ColorHandlerRegistryImpl() {
    }

    public static void registerBlockTintSources(List<BlockTintSource> sources, Block... blocks) {
        BlockColorRegistry.register(sources, blocks);
    }
}
