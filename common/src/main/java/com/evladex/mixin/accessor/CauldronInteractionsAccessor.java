/*
 * Exposes the static factory that creates a named cauldron interaction dispatcher.
 */
package com.evladex.mixin.accessor;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.core.cauldron.CauldronInteractions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(CauldronInteractions.class)
public interface CauldronInteractionsAccessor {
    @Invoker("newDispatcher")
    static CauldronInteraction.Dispatcher newDispatcher(String name) {
        // Mixin swaps in the real call, so reaching this throw means the mixin was not applied.
        throw new AssertionError();
    }
}
