// Stand-in for Minecraft (net.minecraft.world.item.ItemCooldowns): only what configapi calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** The player's item cooldowns, one per item, counted in the ticks this keeps. */
public class ItemCooldowns {
    private final Map<Item, CooldownInstance> cooldowns = new HashMap<>();
    private int tickCount;

    /** The share of the item's cooldown still to run, partialTick into the current tick (0 without cooldown). */
    public float getCooldownPercent(ItemStack stack, float partialTick) {
        CooldownInstance cooldown = this.cooldowns.get(stack.getItem());
        if (cooldown == null) {
            return 0.0F;
        }
        float total = cooldown.endTime() - cooldown.startTime();
        float left = cooldown.endTime() - (this.tickCount + partialTick);
        return Math.max(0.0F, Math.min(left / total, 1.0F));
    }

    public void addCooldown(ItemStack stack, int duration) {
        this.cooldowns.put(stack.getItem(), new CooldownInstance(this.tickCount, this.tickCount + duration));
    }

    record CooldownInstance(int startTime, int endTime) {
    }
}
