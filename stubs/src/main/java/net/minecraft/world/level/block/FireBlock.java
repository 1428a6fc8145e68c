// Stand-in for Minecraft (net.minecraft.world.level.block.FireBlock): only what configapi calls.
package net.minecraft.world.level.block;

import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class FireBlock extends Block {
    /**
     * Both maps start empty here, whereas Minecraft's bootStrap fills them with vanilla
     * flammability.
     */
    private final Object2IntMap<Block> igniteOdds = new Object2IntOpenHashMap<>();
    private final Object2IntMap<Block> burnOdds = new Object2IntOpenHashMap<>();

    public FireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    // Reached through the project's FireBlockAccessor invoker.
    private void setFlammable(Block block, int igniteOdds, int burnOdds) {
        this.igniteOdds.put(block, igniteOdds);
        this.burnOdds.put(block, burnOdds);
    }
}
