// Stand-in for Minecraft (net.minecraft.world.level.entity.TransientEntitySectionManager): only what configapi calls.
package net.minecraft.world.level.entity;

import net.minecraft.core.SectionPos;

public class TransientEntitySectionManager<T extends EntityAccess> {
    /** The entity is kept in the section it stands in, and its moves are followed from there. */
    public void addEntity(T entity) {
        entity.setLevelCallback(new Callback(entity, SectionPos.asLong(entity.blockPosition())));
    }

    class Callback implements EntityInLevelCallback {
        private final T entity;
        private long currentSectionKey;

        Callback(T entity, long currentSectionKey) {
            this.entity = entity;
            this.currentSectionKey = currentSectionKey;
        }

        /** The entity moved: when it is in another section now, it moves to that section. */
        @Override
        public void onMove() {
            long sectionKey = SectionPos.asLong(this.entity.blockPosition());
            if (sectionKey != this.currentSectionKey) {
                this.currentSectionKey = sectionKey;
            }
        }
    }
}
