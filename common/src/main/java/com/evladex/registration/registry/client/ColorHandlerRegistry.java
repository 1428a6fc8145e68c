package com.evladex.registration.registry.client;

import com.evladex.platform.EnvironmentType;
import com.evladex.platform.PlatformHelper;
import com.evladex.platform.annotation.Environment;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.world.level.block.Block;

/**
 * Client-only entry point for block tint sources, forwarded to the platform implementation.
 */
@Environment(EnvironmentType.CLIENT)
public final class ColorHandlerRegistry {

    private ColorHandlerRegistry() {
    }

    /**
     * The BlockColors argument is what gets forwarded to the platform.
     */
    public static void registerBlockTintSources(BlockColors color, Block... block) {
        PlatformHelper.callPlatformMethod(color, block);
    }
}
