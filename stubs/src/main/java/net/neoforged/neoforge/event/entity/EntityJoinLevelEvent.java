// Stand-in for NeoForge (net.neoforged.neoforge.event.entity.EntityJoinLevelEvent): only what configapi calls.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.ICancellableEvent;

/** An entity is added to a level; cancelling keeps it out. */
public class EntityJoinLevelEvent extends EntityEvent implements ICancellableEvent {
    private final Level level;

    public EntityJoinLevelEvent(Entity entity, Level level) {
        super(entity);
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }
}
