// Stand-in for Minecraft (net.minecraft.client.renderer.texture.DynamicTexture): only what configapi calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.function.Supplier;

/** Keeps the image it was given; nothing is uploaded to a GPU. */
public class DynamicTexture extends AbstractTexture {
    private final Supplier<String> label;
    private final NativeImage pixels;

    public DynamicTexture(Supplier<String> label, NativeImage pixels) {
        this.label = label;
        this.pixels = pixels;
    }

    public NativeImage getPixels() {
        return this.pixels;
    }

    @Override
    public void close() {
        this.pixels.close();
    }
}
