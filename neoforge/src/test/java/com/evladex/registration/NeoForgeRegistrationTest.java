/*
 * Checks two registrations through NeoForge hooks without loading the mod. A tillable block
 * answers NeoForge's tool modification event posted on NeoForge.EVENT_BUS, and a registered fuel
 * is read back through FuelRegistry.get. Blocks and items are created bare and never registered.
 */
package com.evladex.registration;

import com.evladex.registration.registry.BlockRegistry;
import com.evladex.registration.registry.FuelRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.ItemAbility;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class NeoForgeRegistrationTest {
    private static Block block() {
        return new Block(BlockBehaviour.Properties.of());
    }

    @Test
    void aTillableBlockTurnsIntoTheGivenStateWhenAHoeTillsIt() {
        Block soil = block();
        Block farmland = block();
        // The predicate accepts only a click on the top face; the replacement is farmland's
        // default state.
        BlockRegistry.registerTillableBlock(soil, context -> context.getClickedFace() == Direction.UP, context -> farmland.defaultBlockState());
        // Only this item reports the HOE_TILL ability; a plain Item is used as the counter-case.
        Item hoe = new Item(new Item.Properties()) {
            @Override
            public boolean canPerformAction(ItemStack stack, ItemAbility ability) {
                return ability == ItemAbilities.HOE_TILL;
            }
        };

        BlockEvent.BlockToolModificationEvent top = till(soil, hoe, Direction.UP);
        assertSame(farmland.defaultBlockState(), top.getFinalState());
        // Tilling from the north fails the predicate, so the state is left as soil.
        assertSame(soil.defaultBlockState(), till(soil, hoe, Direction.NORTH).getFinalState());
        // A plain item leaves soil unchanged even though the event carries HOE_TILL, so the tool's
        // own ability is checked too.
        assertSame(soil.defaultBlockState(), till(soil, new Item(new Item.Properties()), Direction.UP).getFinalState());
    }

    private static BlockEvent.BlockToolModificationEvent till(Block block, Item tool, Direction face) {
        // Level and player are null; the context carries only the hand, the tool stack and a hit
        // on the given face at (0, 64, 0).
        UseOnContext context = new UseOnContext(null, null, InteractionHand.MAIN_HAND, new ItemStack(tool), new BlockHitResult(Vec3.ZERO, face, new BlockPos(0, 64, 0), false));
        return NeoForge.EVENT_BUS.post(new BlockEvent.BlockToolModificationEvent(block.defaultBlockState(), context, ItemAbilities.HOE_TILL));
    }

    @Test
    void aRegisteredFuelBurnsForItsTime() {
        Item log = new Item(new Item.Properties());
        FuelRegistry.register(300, log);
        // An empty FuelValues, so the 300 can only come from the registration above.
        FuelValues fuelValues = new FuelValues.Builder().build();

        assertEquals(300, FuelRegistry.get(new ItemStack(log), RecipeType.SMELTING, fuelValues));
        // An unregistered item yields 0, even with a null recipe type.
        assertEquals(0, FuelRegistry.get(new ItemStack(new Item(new Item.Properties())), null, fuelValues));
    }
}
