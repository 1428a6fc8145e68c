package com.evladex.registration.registry;

import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.FuelValues;

import org.jetbrains.annotations.Nullable;

/**
 * Fabric implementation of fuel registration; the burn times are added each time the game builds
 * its fuel values.
 */
public final class FuelRegistryImpl {
    private FuelRegistryImpl() {
    }

    public static void register(int burnTime, ItemLike... itemLikes) {
        FuelValueEvents.BUILD.register((builder, context) -> {
            for (ItemLike itemLike : itemLikes) {
                builder.add(itemLike, burnTime);
            }
        });
    }

    public static int get(ItemStack input, @Nullable RecipeType<?> recipeType, FuelValues fuelValues) {
        // Fabric keeps one burn time per item, whatever the recipe type.
        return fuelValues.burnDuration(input);
    }
}
