// Stand-in for Minecraft (net.minecraft.world.item.Item): only what configapi calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    @Nullable
    private final ResourceKey<Item> id;

    public Item(Properties properties) {
        this.id = properties.id;
    }

    /**
     * The item made for the block (see BlockItem), or null when none was made.
     */
    @Nullable
    public static Item byBlock(Block block) {
        return BY_BLOCK.get(block);
    }

    @Nullable
    public ResourceKey<Item> getId() {
        return this.id;
    }

    public Item asItem() {
        return this;
    }

    /**
     * NeoForge's IItemExtension: whether a stack of this item can perform the action; plain items cannot.
     */
    public boolean canPerformAction(ItemStack stack, net.neoforged.neoforge.common.ItemAbility ability) {
        return false;
    }

    /** Forge's IForgeItem: whether a stack of this item can perform the action; plain items cannot. */
    public boolean canPerformAction(ItemStack stack, net.minecraftforge.common.ToolAction toolAction) {
        return false;
    }

    @Override
    public String toString() {
        return this.id == null ? super.toString() : String.valueOf(this.id);
    }

    public static class Properties {
        @Nullable
        private ResourceKey<Item> id;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }
    }

    public interface TooltipContext {
        TooltipContext EMPTY = () -> null;

        @Nullable
        HolderLookup.Provider registries();

        static TooltipContext of(@Nullable HolderLookup.Provider registries) {
            return () -> registries;
        }
    }
}
