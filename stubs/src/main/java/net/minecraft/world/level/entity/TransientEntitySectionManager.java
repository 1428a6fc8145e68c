// Stand-in for Minecraft (net.minecraft.world.level.entity.TransientEntitySectionManager): only what configapi calls.
package net.minecraft.world.level.entity;

import net.minecraft.core.SectionPos;

public class TransientEntitySectionManager<T extends EntityAccess> {
    class Callback {
        private final T entity;
        private long currentSectionKey;

        Callback(T entity, long currentSectionKey) {
            this.entity = entity;
            this.currentSectionKey = currentSectionKey;
        }

        /** The entity moved: when it is in another section now, it moves to that section. */
        public void onMove() {
            long sectionKey = SectionPos.asLong(this.entity.blockPosition());
            if (sectionKey != this.currentSectionKey) {
                this.currentSectionKey = sectionKey;
            }
        }
    }
}
