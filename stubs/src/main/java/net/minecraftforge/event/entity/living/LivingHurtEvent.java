// Stand-in for Forge (net.minecraftforge.event.entity.living.LivingHurtEvent): only what configapi calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.bus.EventBus;

public class LivingHurtEvent extends LivingEvent {
    public static final EventBus<LivingHurtEvent> BUS = EventBus.create(LivingHurtEvent.class);

    private final DamageSource source;
    /**
     * The amount is final here. Forge's event has setAmount to change the damage and can be
     * cancelled.
     */
    private final float amount;

    public LivingHurtEvent(LivingEntity entity, DamageSource source, float amount) {
        super(entity);
        this.source = source;
        this.amount = amount;
    }

    public DamageSource getSource() {
        return source;
    }

    public float getAmount() {
        return amount;
    }
}
