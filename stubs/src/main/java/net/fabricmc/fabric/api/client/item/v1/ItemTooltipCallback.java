// Stand-in for Fabric API (net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback): only what configapi calls.
package net.fabricmc.fabric.api.client.item.v1;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

@Environment(EnvType.CLIENT)
@FunctionalInterface
public interface ItemTooltipCallback {
    Event<ItemTooltipCallback> EVENT = EventFactory.createArrayBacked(ItemTooltipCallback.class,
            listeners -> (stack, tooltipContext, tooltipFlag, lines) -> {
                for (ItemTooltipCallback listener : listeners) {
                    listener.getTooltip(stack, tooltipContext, tooltipFlag, lines);
                }
            });

    void getTooltip(ItemStack stack, Item.TooltipContext tooltipContext, TooltipFlag tooltipFlag, List<Component> lines);
}
