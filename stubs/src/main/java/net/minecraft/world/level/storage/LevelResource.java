// Stand-in for Minecraft (net.minecraft.world.level.storage.LevelResource): only what configapi calls.
package net.minecraft.world.level.storage;

public class LevelResource {
    private final String id;

    private LevelResource(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    @Override
    public String toString() {
        return "/" + this.id;
    }
}
