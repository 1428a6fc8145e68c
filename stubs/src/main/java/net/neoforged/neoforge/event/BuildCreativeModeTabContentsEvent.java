// Stand-in for NeoForge (net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent): only what configapi calls.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Posted on each mod bus for every creative tab being filled; the tab's entries, in order. An
 * anchor stack matches the same instance, else the first entry of the same item.
 */
public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final CreativeModeTab tab;
    private final CreativeModeTab.ItemDisplayParameters parameters;
    private final boolean hasPermissions;
    private final List<Entry> entries = new ArrayList<>();

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, CreativeModeTab.ItemDisplayParameters parameters, boolean hasPermissions) {
        this.tab = tab;
        this.parameters = parameters;
        this.hasPermissions = hasPermissions;
    }

    public CreativeModeTab getTab() {
        return tab;
    }

    public CreativeModeTab.ItemDisplayParameters getParameters() {
        return parameters;
    }

    /** Whether the tab is built for a player with operator permissions. */
    public boolean hasPermissions() {
        return hasPermissions;
    }

    public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        entries.add(new Entry(stack, visibility));
    }

    public void insertAfter(ItemStack existingEntry, ItemStack newEntry, CreativeModeTab.TabVisibility visibility) {
        entries.add(indexOf(existingEntry) + 1, new Entry(newEntry, visibility));
    }

    public void insertBefore(ItemStack existingEntry, ItemStack newEntry, CreativeModeTab.TabVisibility visibility) {
        entries.add(indexOf(existingEntry), new Entry(newEntry, visibility));
    }

    /** The stacks shown in the tab itself, in order. */
    public List<ItemStack> getParentEntries() {
        return entries.stream().filter(entry -> entry.visibility() != CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY).map(Entry::stack).toList();
    }

    private int indexOf(ItemStack stack) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).stack() == stack) {
                return i;
            }
        }
        for (int i = 0; i < entries.size() && !stack.isEmpty(); i++) {
            if (entries.get(i).stack().getItem() == stack.getItem()) {
                return i;
            }
        }
        throw new IllegalArgumentException("Itemstack " + stack + " does not exist in the tab's list");
    }

    private record Entry(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
    }
}
