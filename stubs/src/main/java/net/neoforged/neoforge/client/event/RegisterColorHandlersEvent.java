// Stand-in for NeoForge (net.neoforged.neoforge.client.event.RegisterColorHandlersEvent): only what configapi calls.
package net.neoforged.neoforge.client.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class RegisterColorHandlersEvent extends Event implements IModBusEvent {
    /** Posted on the client to give blocks their tint sources; the last registration for a block wins. */
    public static class BlockTintSources extends RegisterColorHandlersEvent {
        private final Map<Block, List<BlockTintSource>> tintSources = new HashMap<>();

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
