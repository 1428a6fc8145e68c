package com.evladex.registration.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.FuelValues;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Forge implementation of fuel registration; the burn times are given when Forge asks for a
 * stack's burn time.
 */
public final class FuelRegistryImpl {

    private FuelRegistryImpl() {
    }

    /**
     * Keyed by the item-like as given; a later registration of the same one replaces its burn time.
     */
    private static final Map<ItemLike, Integer> BURN_TIMES = new LinkedHashMap<>();

    static {
        FurnaceFuelBurnTimeEvent.BUS.addListener(event -> BURN_TIMES.forEach((itemLike, burnTime) -> {
            if (event.getItemStack().getItem() == itemLike.asItem()) {
                event.setBurnTime(burnTime);
            }
        }));
    }

    public static void register(int burnTime, ItemLike... itemLikes) {
        for (ItemLike itemLike : itemLikes) {
            BURN_TIMES.put(itemLike, burnTime);
        }
    }

    public static int get(ItemStack input, @Nullable RecipeType<?> recipeType, FuelValues fuelValues) {
        return input.getBurnTime(recipeType, fuelValues);
    }
}
