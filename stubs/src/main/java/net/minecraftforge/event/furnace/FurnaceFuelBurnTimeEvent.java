// Stand-in for Forge (net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent): only what configapi calls.
package net.minecraftforge.event.furnace;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

/** Posted on the game bus when a stack's burn time is asked; listeners may change it. */
public class FurnaceFuelBurnTimeEvent extends MutableEvent {
    public static final EventBus<FurnaceFuelBurnTimeEvent> BUS = EventBus.create(FurnaceFuelBurnTimeEvent.class);

    private final ItemStack itemStack;
    private int burnTime;

    public FurnaceFuelBurnTimeEvent(ItemStack itemStack, int burnTime) {
        this.itemStack = itemStack;
        this.burnTime = burnTime;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public void setBurnTime(int burnTime) {
        this.burnTime = burnTime;
    }

    public int getBurnTime() {
        return burnTime;
    }
}
