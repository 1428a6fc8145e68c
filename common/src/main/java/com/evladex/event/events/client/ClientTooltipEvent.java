/*
 * A single loop event. Every listener gets the same mutable line list, so lines added by a
 * higher-priority listener are already there for later ones.
 */
package com.evladex.event.events.client;

import com.evladex.event.Event;
import com.evladex.event.EventFactory;
import com.evladex.platform.EnvironmentType;
import com.evladex.platform.annotation.Environment;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * An item's tooltip being built; listeners may add lines.
 */
@Environment(EnvironmentType.CLIENT)
public interface ClientTooltipEvent {
    Event<ItemTooltip> ITEM = EventFactory.createLoop();

    @FunctionalInterface
    @Environment(EnvironmentType.CLIENT)
    interface ItemTooltip {
        /**
         * The method returns nothing, so changes reach the tooltip only through lines.
         */
        void append(ItemStack stack, List<Component> lines, Item.TooltipContext context, TooltipFlag flag);
    }
}
