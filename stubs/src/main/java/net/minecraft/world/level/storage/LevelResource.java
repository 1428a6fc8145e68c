// Stand-in for Minecraft (net.minecraft.world.level.storage.LevelResource): only what configapi calls.
package net.minecraft.world.level.storage;

public class LevelResource {
    private final String id;

    // Private in the game, where the project reaches it through its LevelResourceAccessor invoker;
    // public here because the stand-in host does not apply mixins.
    public LevelResource(String id) {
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
