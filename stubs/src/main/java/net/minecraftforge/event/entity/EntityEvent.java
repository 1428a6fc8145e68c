// Stand-in for Forge (net.minecraftforge.event.entity.EntityEvent): only what configapi calls.
package net.minecraftforge.event.entity;

import net.minecraft.core.SectionPos;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

public class EntityEvent extends MutableEvent {
    private final Entity entity;

    public EntityEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }

    /** Fired when an entity moves into another section. */
    public static class EnteringSection extends EntityEvent {
        public static final EventBus<EnteringSection> BUS = EventBus.create(EnteringSection.class);

        private final SectionPos oldPos;
        /**
         * Forge's EnteringSection also offers didChunkChange(), which compares the chunk
         * coordinates of the two sections; this stub has no such method.
         */
        private final SectionPos newPos;

        public EnteringSection(Entity entity, SectionPos oldPos, SectionPos newPos) {
            super(entity);
            this.oldPos = oldPos;
            this.newPos = newPos;
        }

        public SectionPos getOldPos() {
            return oldPos;
        }

        public SectionPos getNewPos() {
            return newPos;
        }
    }
}
