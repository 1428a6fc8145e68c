// Stand-in for Minecraft (net.minecraft.world.level.ItemLike): only what configapi calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
