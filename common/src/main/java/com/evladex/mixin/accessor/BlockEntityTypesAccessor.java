package com.evladex.mixin.accessor;

import java.util.Set;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.BlockEntityTypes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(BlockEntityTypes.class)
public interface BlockEntityTypesAccessor {
    @Accessor("OP_ONLY_CUSTOM_DATA")
    static Set<BlockEntityType<?>> getOpOnlyCustomData() {
        throw new AssertionError();
    }

    /**
     * The field is final, so it is made mutable to be replaced by a copy holding the new type.
     */
    @Mutable
    @Accessor("OP_ONLY_CUSTOM_DATA")
    static void setOpOnlyCustomData(Set<BlockEntityType<?>> opOnlyCustomData) {
        throw new AssertionError();
    }
}
