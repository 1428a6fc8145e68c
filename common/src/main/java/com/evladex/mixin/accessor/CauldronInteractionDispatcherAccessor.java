/*
 * Casting a cauldron interaction dispatcher to this interface exposes its private put methods for
 * registering interactions.
 */
package com.evladex.mixin.accessor;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(CauldronInteraction.Dispatcher.class)
public interface CauldronInteractionDispatcherAccessor {
    @Invoker("put")
    void invokePut(Item item, CauldronInteraction interaction);

    /**
     * This overload is keyed by an item tag; Mixin picks the target put by its parameter types.
     */
    @Invoker("put")
    void invokePut(TagKey<Item> key, CauldronInteraction interaction);
}
