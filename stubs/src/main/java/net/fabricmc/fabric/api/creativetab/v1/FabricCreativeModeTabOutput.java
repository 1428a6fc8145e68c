// Stand-in for Fabric API (net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput): only what configapi calls.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.Collection;
import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/** A tab's stacks while its contents are built; stacks go to the tab, the search tab or both. */
public class FabricCreativeModeTabOutput implements CreativeModeTab.Output {
    private final CreativeModeTab.ItemDisplayParameters context;
    private final List<ItemStack> displayStacks;
    private final List<ItemStack> searchTabStacks;

    public FabricCreativeModeTabOutput(CreativeModeTab.ItemDisplayParameters context, List<ItemStack> displayStacks, List<ItemStack> searchTabStacks) {
        this.context = context;
        this.displayStacks = displayStacks;
        this.searchTabStacks = searchTabStacks;
    }

    public CreativeModeTab.ItemDisplayParameters getContext() {
        return this.context;
    }

    @Override
    public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        this.insertAfter(ItemStack.EMPTY, List.of(stack), visibility);
    }

    /** After the last stack like afterLast, or at the end when there is none. */
    public void insertAfter(ItemStack afterLast, Collection<ItemStack> newStacks, CreativeModeTab.TabVisibility visibility) {
        this.insert(afterLast, newStacks, visibility, 1);
    }

    /** Before the first stack like beforeFirst, or at the end when there is none. */
    public void insertBefore(ItemStack beforeFirst, Collection<ItemStack> newStacks, CreativeModeTab.TabVisibility visibility) {
        this.insert(beforeFirst, newStacks, visibility, 0);
    }

    private void insert(ItemStack anchor, Collection<ItemStack> newStacks, CreativeModeTab.TabVisibility visibility, int offset) {
        if (visibility != CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY) {
            insert(this.displayStacks, anchor, newStacks, offset);
        }
        if (visibility != CreativeModeTab.TabVisibility.PARENT_TAB_ONLY) {
            insert(this.searchTabStacks, anchor, newStacks, offset);
        }
    }

    private static void insert(List<ItemStack> stacks, ItemStack anchor, Collection<ItemStack> newStacks, int offset) {
        int index = -1;
        for (int i = 0; i < stacks.size(); i++) {
            if (!anchor.isEmpty() && ItemStack.isSameItemSameComponents(anchor, stacks.get(i))) {
                index = i;
                if (offset == 0) {
                    break;
                }
            }
        }
        stacks.addAll(index < 0 ? stacks.size() : index + offset, newStacks);
    }
}
