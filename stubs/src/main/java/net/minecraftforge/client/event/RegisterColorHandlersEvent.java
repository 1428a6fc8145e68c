// Stand-in for Forge (net.minecraftforge.client.event.RegisterColorHandlersEvent): only what configapi calls.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

public abstract class RegisterColorHandlersEvent extends MutableEvent {
    /** Posted on each mod's bus group on the client to give blocks their tint sources; the last registration for a block wins. */
    public static class BlockTintSources extends RegisterColorHandlersEvent {
        private final Map<Block, List<BlockTintSource>> tintSources = new HashMap<>();

        public static EventBus<BlockTintSources> getBus(BusGroup modBusGroup) {
            return EventBus.create(modBusGroup, BlockTintSources.class);
        }

        public void register(List<BlockTintSource> sources, Block... blocks) {
            for (Block block : blocks) {
                tintSources.put(block, sources);
            }
        }

        public List<BlockTintSource> getTintSources(Block block) {
            return tintSources.get(block);
        }
    }
}
