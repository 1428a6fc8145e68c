// Stand-in for Forge (net.minecraftforge.event.entity.living.LivingHealEvent): only what configapi calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Fired before an entity heals; the amount the listeners leave is the amount healed. */
public class LivingHealEvent extends LivingEvent {
    public static final EventBus<LivingHealEvent> BUS = EventBus.create(LivingHealEvent.class);

    private float amount;

    public LivingHealEvent(LivingEntity entity, float amount) {
        super(entity);
        this.amount = amount;
    }

    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
