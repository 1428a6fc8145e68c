// Stand-in for NeoForge (net.neoforged.neoforge.event.entity.living.LivingEvent): only what configapi calls.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.EntityEvent;

/**
 * Unlike NeoForge, this stub has no nested LivingJumpEvent or LivingVisibilityEvent.
 */
public abstract class LivingEvent extends EntityEvent {
    protected LivingEvent(LivingEntity entity) {
        super(entity);
    }

    @Override
    public LivingEntity getEntity() {
        return (LivingEntity) super.getEntity();
    }
}
