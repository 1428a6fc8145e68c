package com.evladex.registration.registry;

import com.evladex.registration.registries.DeferredSupplier;

import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/**
 * Fabric implementation of creative tab modification, through Fabric's event for the tab's key.
 */
public final class CreativeModeTabRegistryImpl {
    private CreativeModeTabRegistryImpl() {
    }

    /**
     * The event is keyed by the tab's id, so the tab need not be registered yet.
     */
    public static void modify(DeferredSupplier<CreativeModeTab> tab, CreativeModeTabRegistry.ModifyTabCallback tabModifier) {
        CreativeModeTabEvents.modifyOutputEvent(tab.getResourceKey()).register(output ->
                tabModifier.accept(output.getContext(), new CreativeModeTabOutput() {
                    @Override
                    public void acceptAfter(ItemStack afterItem, ItemStack stack, CreativeModeTab.TabVisibility visibility) {
                        // An empty anchor stack means the item is appended to the end of the tab.
                        if (afterItem.isEmpty()) {
                            output.accept(stack, visibility);
                            return;
                        }
                        output.insertAfter(afterItem, List.of(stack), visibility);
                    }

                    @Override
                    public void acceptBefore(ItemStack beforeItem, ItemStack stack, CreativeModeTab.TabVisibility visibility) {
                        if (beforeItem.isEmpty()) {
                            output.accept(stack, visibility);
                            return;
                        }
                        output.insertBefore(beforeItem, List.of(stack), visibility);
                    }
                }, output.getContext().hasPermissions()));
    }
}
