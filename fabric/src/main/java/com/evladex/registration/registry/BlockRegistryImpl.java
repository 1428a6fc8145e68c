/*
 * Fabric versions of the block registry's tilling and oxidation hooks, each passing its arguments
 * to the matching Fabric API registry.
 */
package com.evladex.registration.registry;

import java.util.function.Function;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.registry.OxidizableBlocksRegistry;
import net.fabricmc.fabric.api.registry.TillableBlockRegistry;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockRegistryImpl {
    private BlockRegistryImpl() {
    }

    /**
     * The predicate decides whether the hoe acts, and the state function is applied to that same
     * context only when it does.
     */
    public static void registerTillableBlock(Block inputBlock, Predicate<UseOnContext> usePredicate, Function<UseOnContext, BlockState> stateConverter) {
        // Fabric's Consumer form only runs an action, so the computed state is set through the hoe's own action.
        TillableBlockRegistry.register(inputBlock, usePredicate, context -> HoeItem.changeIntoState(stateConverter.apply(context)).accept(context));
    }

    public static void registerOxidizableBlock(Block less, Block more) {
        // Registers less as the stage that oxidizes into more.
        OxidizableBlocksRegistry.registerNextStage(less, more);
    }
}
