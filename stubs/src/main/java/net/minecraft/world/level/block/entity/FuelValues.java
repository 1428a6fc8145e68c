// Stand-in for Minecraft (net.minecraft.world.level.block.entity.FuelValues): only what configapi calls.
package net.minecraft.world.level.block.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class FuelValues {
    private final Map<Item, Integer> values;

    private FuelValues(Map<Item, Integer> values) {
        this.values = Map.copyOf(values);
    }

    public int burnDuration(ItemStack stack) {
        return stack.isEmpty() ? 0 : this.values.getOrDefault(stack.getItem(), 0);
    }

    public static class Builder {
        private final Map<Item, Integer> values = new HashMap<>();

        /**
         * Adds every item, while Minecraft's builder skips items disabled by the world's feature
         * flags.
         */
        public Builder add(ItemLike item, int burnTime) {
            this.values.put(item.asItem(), burnTime);
            return this;
        }

        public FuelValues build() {
            return new FuelValues(this.values);
        }
    }
}
