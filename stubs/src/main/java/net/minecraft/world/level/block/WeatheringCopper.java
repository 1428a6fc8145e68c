// Stand-in for Minecraft (net.minecraft.world.level.block.WeatheringCopper): only what configapi calls.
package net.minecraft.world.level.block;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

public interface WeatheringCopper {
    Supplier<BiMap<Block, Block>> NEXT_BY_BLOCK = Suppliers.memoize(HashBiMap::create);
}
