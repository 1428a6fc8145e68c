package com.evladex.mixin.accessor;

import java.util.Map;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AxeItem.class)
public interface AxeItemAccessor {
    @Accessor("STRIPPABLES")
    static Map<Block, Block> getStrippables() {
        throw new AssertionError();
    }

    /**
     * The field is final, so it is made mutable to be replaced by a writable copy.
     */
    @Mutable
    @Accessor("STRIPPABLES")
    static void setStrippables(Map<Block, Block> strippables) {
        throw new AssertionError();
    }
}
