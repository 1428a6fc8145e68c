package com.evladex.registration.registry;

import java.util.function.Function;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.registry.OxidizableBlocksRegistry;
import net.fabricmc.fabric.api.registry.TillableBlockRegistry;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Fabric-side bodies for the platform calls made from BlockRegistry.
 */
public final class BlockRegistryImpl {
    private BlockRegistryImpl() {
    }

    public static void registerTillableBlock(Block inputBlock, Predicate<UseOnContext> usePredicate, Function<UseOnContext, BlockState> stateConverter) {
        // The method reference adapts Function to the functional type Fabric's register expects.
        TillableBlockRegistry.register(inputBlock, usePredicate, stateConverter::apply);
    }

    public static void registerOxidizableBlock(Block less, Block more) {
        // Registers less as oxidizing into more.
        OxidizableBlocksRegistry.registerNextStage(less, more);
    }
}
