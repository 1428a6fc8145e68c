// Stand-in for Minecraft (net.minecraft.client.renderer.texture.TextureManager): only what configapi calls.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

/** Holds the registered textures by id; registering an id again closes and replaces the old texture. */
public class TextureManager {
    private final Map<Identifier, AbstractTexture> byPath = new HashMap<>();

    public void register(Identifier id, AbstractTexture texture) {
        AbstractTexture old = this.byPath.put(id, texture);
        if (old != null && old != texture) old.close();
    }

    public @Nullable AbstractTexture getTexture(Identifier id) {
        return this.byPath.get(id);
    }
}
