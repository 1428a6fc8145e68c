// Stand-in for Minecraft (net.minecraft.world.level.entity.TransientEntitySectionManager): only what configapi calls.
package net.minecraft.world.level.entity;

public class TransientEntitySectionManager<T extends EntityAccess> {
    // The target of the project's Fabric mixin on onMove; the stand-in host does not apply mixins.
    class Callback {
        private final T entity;
        private long currentSectionKey;

        Callback(T entity, long currentSectionKey) {
            this.entity = entity;
            this.currentSectionKey = currentSectionKey;
        }

        public void onMove() {
        }
    }
}
