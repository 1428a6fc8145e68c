package com.evladex.registration.registry;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/**
 * Places items in a creative tab relative to another item; an empty anchor stack appends the item.
 */
public interface CreativeModeTabOutput {
    void acceptAfter(ItemStack afterItem, ItemStack stack, CreativeModeTab.TabVisibility visibility);

    void acceptBefore(ItemStack beforeItem, ItemStack stack, CreativeModeTab.TabVisibility visibility);
}
