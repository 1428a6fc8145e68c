// Stand-in for Minecraft (net.minecraft.world.item.ItemStack): only what configapi calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.FuelValues;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.furnace.FurnaceFuelBurnTimeEvent;

import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack();

    @Nullable
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    private ItemStack() {
        this.item = null;
        this.count = 0;
    }

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return this.item == null || this.count <= 0;
    }

    /**
     * The item, or null for {@link #EMPTY}.
     */
    public Item getItem() {
        return this.item;
    }

    public int getCount() {
        return this.isEmpty() ? 0 : this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) this.components.get(type);
    }

    public boolean has(DataComponentType<?> type) {
        return this.components.containsKey(type);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, @Nullable T value) {
        return (T) (value == null ? this.components.remove(type) : this.components.put(type, value));
    }

    /**
     * NeoForge's IItemStackExtension: asks the item whether it can perform the given action.
     */
    public boolean canPerformAction(net.neoforged.neoforge.common.ItemAbility ability) {
        return !this.isEmpty() && this.item.canPerformAction(this, ability);
    }

    /** Forge's IForgeItemStack: asks the item whether it can perform the given action. */
    public boolean canPerformAction(net.minecraftforge.common.ToolAction toolAction) {
        return !this.isEmpty() && this.item.canPerformAction(this, toolAction);
    }

    /**
     * NeoForge's IItemStackExtension and Forge's IForgeItemStack: the burn time the fuel values
     * give, as the game-bus FurnaceFuelBurnTimeEvent of NeoForge and then of Forge leaves it.
     */
    public int getBurnTime(@Nullable RecipeType<?> recipeType, FuelValues fuelValues) {
        return this.isEmpty() ? 0 : net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent.BUS.fire(new net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent(this,
                NeoForge.EVENT_BUS.post(new FurnaceFuelBurnTimeEvent(this, fuelValues.burnDuration(this))).getBurnTime())).getBurnTime();
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) {
            return a.isEmpty() && b.isEmpty();
        }
        return a.item == b.item && Objects.equals(a.components, b.components);
    }

    @Override
    public String toString() {
        return this.getCount() + " " + this.item;
    }
}
