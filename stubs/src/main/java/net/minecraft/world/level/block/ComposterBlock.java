// Stand-in for Minecraft (net.minecraft.world.level.block.ComposterBlock): only what configapi calls.
package net.minecraft.world.level.block;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ComposterBlock extends Block {
    /**
     * Stays empty, as this stub has no bootStrap filling Minecraft's compost chances.
     */
    public static final Object2FloatMap<ItemLike> COMPOSTABLES = new Object2FloatOpenHashMap<>();

    public ComposterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
