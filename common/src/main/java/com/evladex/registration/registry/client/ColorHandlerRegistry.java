/*
 * Client-only front that forwards a list of block tint sources and the blocks they belong to
 * unchanged to PlatformHelper.callPlatformMethod.
 */
package com.evladex.registration.registry.client;

import com.evladex.platform.EnvironmentType;
import com.evladex.platform.PlatformHelper;
import com.evladex.platform.annotation.Environment;

import java.util.List;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.world.level.block.Block;

@Environment(EnvironmentType.CLIENT)
public final class ColorHandlerRegistry {

    private ColorHandlerRegistry() {
    }

    /**
     * Pairs one list of sources with all given blocks; passing no blocks yields an empty array.
     */
    public static void registerBlockTintSources(List<BlockTintSource> sources, Block... blocks) {
        PlatformHelper.callPlatformMethod(sources, blocks);
    }
}
