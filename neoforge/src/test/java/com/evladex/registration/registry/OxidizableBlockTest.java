package com.evladex.registration.registry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Runs with configapi's mixin config applied, as the loader applies it. */
class OxidizableBlockTest {
    /** Like the game's copper blocks: a state ticks randomly while its block can still oxidize. */
    private static Block copper() {
        return new Block(BlockBehaviour.Properties.of()) {
            @Override
            protected boolean isRandomlyTicking(BlockState state) {
                return WeatheringCopper.NEXT_BY_BLOCK.get().containsKey(state.getBlock());
            }
        };
    }

    @Test
    void aBlockThatCanOxidizeNowTicksRandomlyAndItsLastStageDoesNot() {
        Block copper = copper();
        Block exposed = copper();
        assertFalse(copper.defaultBlockState().isRandomlyTicking());

        BlockRegistry.registerOxidizableBlock(copper, exposed);
        assertTrue(copper.defaultBlockState().isRandomlyTicking());
        assertFalse(exposed.defaultBlockState().isRandomlyTicking());
    }
}
