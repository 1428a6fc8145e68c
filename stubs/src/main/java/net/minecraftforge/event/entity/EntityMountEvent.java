// Stand-in for Forge (net.minecraftforge.event.entity.EntityMountEvent): only what configapi calls.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.bus.EventBus;
import org.jetbrains.annotations.Nullable;

/** Fired when an entity mounts (isMounting) or dismounts another. */
public class EntityMountEvent extends EntityEvent {
    /**
     * This event cannot be cancelled here, while Forge's event can be. Forge's event also offers
     * isDismounting().
     */
    public static final EventBus<EntityMountEvent> BUS = EventBus.create(EntityMountEvent.class);

    private final Entity entityMounting;
    private final @Nullable Entity entityBeingMounted;
    private final Level level;
    private final boolean isMounting;

    public EntityMountEvent(Entity entityMounting, @Nullable Entity entityBeingMounted, Level level, boolean isMounting) {
        super(entityMounting);
        this.entityMounting = entityMounting;
        this.entityBeingMounted = entityBeingMounted;
        this.level = level;
        this.isMounting = isMounting;
    }

    public Entity getEntityMounting() {
        return entityMounting;
    }

    public @Nullable Entity getEntityBeingMounted() {
        return entityBeingMounted;
    }

    public Level getLevel() {
        return level;
    }

    public boolean isMounting() {
        return isMounting;
    }
}
