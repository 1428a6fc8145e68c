// Stand-in for Minecraft (net.minecraft.client.gui.screens.FaviconTexture): only what configapi calls.
package net.minecraft.client.gui.screens;

import com.google.common.hash.Hashing;
import com.mojang.blaze3d.platform.NativeImage;

import java.util.Locale;

import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.Identifier;

public class FaviconTexture {
    private final TextureManager textureManager;
    private final Identifier textureLocation;

    private FaviconTexture(TextureManager textureManager, Identifier textureLocation) {
        this.textureManager = textureManager;
        this.textureLocation = textureLocation;
    }

    public static FaviconTexture forWorld(TextureManager textureManager, String worldId) {
        String safeName = worldId.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9/._-]", "_");
        String hash = Hashing.sha1().hashUnencodedChars(worldId).toString();
        return new FaviconTexture(textureManager, Identifier.fromNamespaceAndPath("minecraft", "worlds/" + safeName + "/" + hash + "/icon"));
    }

    /** A favicon must be 64x64, as in the game; the image is registered under textureLocation(). */
    public void upload(NativeImage image) {
        if (image.getWidth() != 64 || image.getHeight() != 64) {
            image.close();
            throw new IllegalArgumentException("Icon must be 64x64, but was " + image.getWidth() + "x" + image.getHeight());
        }
        this.textureManager.register(this.textureLocation, new DynamicTexture(this.textureLocation::toString, image));
    }

    public Identifier textureLocation() {
        return this.textureLocation;
    }
}
