/*
 * Stores block tint sources with the blocks they color, and a listener added in the static
 * initializer passes each stored pair to Forge's block tint source event.
 */
package com.evladex.registration.registry.client;

import com.evladex.hooks.EventBusGroupHooks;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;

public final class ColorHandlerRegistryImpl {

    private ColorHandlerRegistryImpl() {
    }

    private static final Map<List<BlockTintSource>, Block[]> BLOCK_COLORS = new HashMap<>();

    static {
        EventBusGroupHooks.ifAvailable("configapi", RegisterColorHandlersEvent.BlockTintSources::getBus, bus -> bus.addListener(event -> {
            for (var entry : BLOCK_COLORS.entrySet()) {
                event.register(entry.getKey(), entry.getValue());
            }
        }));
    }

    public static void registerBlockTintSources(List<BlockTintSource> sources, Block... blocks) {
        // Equal source lists share one map key, so a second call with an equal list replaces the
        // earlier blocks instead of adding to them.
        BLOCK_COLORS.put(sources, blocks);
    }
}
