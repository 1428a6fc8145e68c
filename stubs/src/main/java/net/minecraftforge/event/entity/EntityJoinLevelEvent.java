// Stand-in for Forge (net.minecraftforge.event.entity.EntityJoinLevelEvent): only what configapi calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * This event cannot be cancelled here. Forge's event is cancellable and also offers
 * loadedFromDisk().
 */
public class EntityJoinLevelEvent extends EntityEvent {
    public static final EventBus<EntityJoinLevelEvent> BUS = EventBus.create(EntityJoinLevelEvent.class);

    private final Level level;

    public EntityJoinLevelEvent(Entity entity, Level level) {
        super(entity);
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }
}
