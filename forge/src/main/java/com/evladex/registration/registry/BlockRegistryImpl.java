/*
 * Adds custom hoe-tilling results and weathering steps for blocks on Forge. Till rules are kept
 * per block and read by a listener on Forge's tool-modification event, which is added once when
 * the class loads. Weathering pairs go into the game's next-stage map, and then each state of both
 * blocks rebuilds its cached random tick flag.
 */
package com.evladex.registration.registry;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.mojang.datafixers.util.Pair;

import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolActions;
import net.minecraftforge.event.level.BlockEvent;

/**
 * This class contains the implementation of the BlockRegistry system.
 * It manages the logic for the blocks and allows for custom block behavior.
 */
public final class BlockRegistryImpl {

    private BlockRegistryImpl() {
    }

    /**
     * One block can hold several rules, and HashMultimap keeps no order among them, so when more
     * than one predicate passes, which rule wins is not fixed.
     */
    private static final Multimap<Block, Pair<Predicate<UseOnContext>, Function<UseOnContext, BlockState>>>
            TILLABLE_BLOCKS = HashMultimap.create();

    static {
        BlockEvent.BlockToolModificationEvent.BUS.addListener(event -> {
            UseOnContext context = event.getContext();
            BlockState clickedBlockState = event.getState();
            // Only tilling a registered block with an item that can till is changed; every other
            // tool action keeps the state Forge chose.
            if (event.getToolAction() == ToolActions.HOE_TILL
                    && context.getItemInHand().canPerformAction(ToolActions.HOE_TILL)
                    && TILLABLE_BLOCKS.containsKey(clickedBlockState.getBlock())) {
                for (Pair<Predicate<UseOnContext>, Function<UseOnContext, BlockState>> pair : TILLABLE_BLOCKS
                        .get(clickedBlockState.getBlock())) {
                    if (event.getState().is(clickedBlockState.getBlock()) && pair.getFirst().test(context)) {
                        // The first rule whose predicate passes sets the new state and ends the
                        // scan.
                        event.setFinalState(pair.getSecond().apply(context));
                        return;
                    }
                }
            }
        });
    }

    public static void registerTillableBlock(Block input, Predicate<UseOnContext> usePredicate,
                                             Function<UseOnContext, BlockState> function) {
        TILLABLE_BLOCKS.put(input, Pair.of(usePredicate, function));
    }

    public static void registerOxidizableBlock(Block less, Block more) {
        WeatheringCopper.NEXT_BY_BLOCK.get().put(less, more);
        refreshRandomTickCache(less);
        refreshRandomTickCache(more);
    }

    /**
     * Each possible state is cast, so every block state must implement RandomTickCacheRefresher or
     * this throws ClassCastException.
     */
    private static void refreshRandomTickCache(Block block) {
        block.getStateDefinition().getPossibleStates().forEach(state ->
                ((BlockRegistryImpl.RandomTickCacheRefresher) state).refreshRandomTickCache());
    }

    /**
     * Implemented by block states so their cached random tick flag can be rebuilt.
     */
    public interface RandomTickCacheRefresher {
        void refreshRandomTickCache();
    }
}
