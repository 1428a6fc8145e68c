package com.evladex.registration.registry;

import com.evladex.platform.PlatformHelper;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.FuelValues;

import org.jetbrains.annotations.Nullable;

/**
 * <code>FuelRegistry</code> is a utility class for registering fuel items in
 * the game.
 * It delegates the registration process to platform-specific implementations.
 */
public final class FuelRegistry {

    private FuelRegistry() {
    }

    /**
     * Registers fuel items with their associated burn times.
     *
     * @param burnTime  The burn time for the fuel item.
     * @param itemLikes The items that can be used as fuel.
     */
    public static void register(int burnTime, ItemLike... itemLikes) {
        // Forwards to the platform implementation. An empty itemLikes array is passed through
        // unchanged.
        PlatformHelper.callPlatformMethod(burnTime, itemLikes);
    }

    /**
     * Retrieves the burn time of an item stack.
     *
     * @param input      The item stack to check.
     * @param recipeType The current recipe type using this fuel (nullable).
     * @param fuelValues The fuel values to look the item up in.
     * @return The burn time of the item stack.
     */
    public static int get(ItemStack input, @Nullable RecipeType<?> recipeType, FuelValues fuelValues) {
        // The platform implementation may use the recipe type, which can be null when no recipe
        // type applies.
        return PlatformHelper.callPlatformMethod(input, recipeType, fuelValues);
    }
}
