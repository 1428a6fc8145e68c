// Stand-in for Forge (net.minecraftforge.event.BuildCreativeModeTabContentsEvent): only what configapi calls.
package net.minecraftforge.event;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.MutableHashedLinkedMap;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

/** Posted on each mod's bus group for every creative tab being filled; the tab's entries, in order, by item. */
public class BuildCreativeModeTabContentsEvent extends MutableEvent {
    private final CreativeModeTab tab;
    private final CreativeModeTab.ItemDisplayParameters parameters;
    private final boolean hasPermissions;
    private final MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility> entries =
            new MutableHashedLinkedMap<>((a, b) -> a.getItem() == b.getItem());

    public BuildCreativeModeTabContentsEvent(CreativeModeTab tab, CreativeModeTab.ItemDisplayParameters parameters, boolean hasPermissions) {
        this.tab = tab;
        this.parameters = parameters;
        this.hasPermissions = hasPermissions;
    }

    public static EventBus<BuildCreativeModeTabContentsEvent> getBus(BusGroup modBusGroup) {
        return EventBus.create(modBusGroup, BuildCreativeModeTabContentsEvent.class);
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

    public MutableHashedLinkedMap<ItemStack, CreativeModeTab.TabVisibility> getEntries() {
        return entries;
    }

    public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        entries.put(stack, visibility);
    }
}
