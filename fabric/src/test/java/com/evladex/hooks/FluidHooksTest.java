/*
 * Checks that FluidHooks.getFluid returns the exact fluid a bucket item or a liquid block was
 * built with; one anonymous FlowingFluid serves both, so assertSame proves identity, not mere
 * equality.
 */
package com.evladex.hooks;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FlowingFluid;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertSame;

/** Runs with configapi's Fabric mixin config applied, as the loader applies it. */
class FluidHooksTest {
    @Test
    void aBucketAndALiquidBlockGiveTheirFluid() {
        // An empty anonymous subclass is enough, since only its identity is compared.
        FlowingFluid water = new FlowingFluid() {
        };
        assertSame(water, FluidHooks.getFluid(new BucketItem(water, new Item.Properties())));
        assertSame(water, FluidHooks.getFluid(new LiquidBlock(water, BlockBehaviour.Properties.of())));
    }
}
