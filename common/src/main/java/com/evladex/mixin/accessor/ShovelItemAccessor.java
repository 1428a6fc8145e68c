/*
 * Gives static read access to the vanilla ShovelItem FLATTENABLES map, which maps a block to the
 * state it flattens into.
 */
package com.evladex.mixin.accessor;

import java.util.Map;

import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ShovelItem.class)
public interface ShovelItemAccessor {
    @Accessor("FLATTENABLES")
    static Map<Block, BlockState> getFlattenables() {
        // The Mixin processor replaces this body, so the throw runs only if the accessor was never
        // applied.
        throw new AssertionError();
    }
}
