// Stand-in for Minecraft (net.minecraft.world.level.entity.EntityInLevelCallback): only what configapi calls.
package net.minecraft.world.level.entity;

/** What an entity tells the level storage that holds it. */
public interface EntityInLevelCallback {
    EntityInLevelCallback NULL = () -> {
    };

    void onMove();
}
