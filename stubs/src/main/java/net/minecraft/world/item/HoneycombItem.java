// Stand-in for Minecraft (net.minecraft.world.item.HoneycombItem): only what configapi calls.
package net.minecraft.world.item;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import net.minecraft.world.level.block.Block;

public class HoneycombItem extends Item {
    /**
     * Empty and mutable; Minecraft's is a filled ImmutableBiMap.
     */
    public static final Supplier<BiMap<Block, Block>> WAXABLES = Suppliers.memoize(HashBiMap::create);

    public HoneycombItem(Item.Properties properties) {
        super(properties);
    }
}
