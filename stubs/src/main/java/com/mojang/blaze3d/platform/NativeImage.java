// Stand-in for Minecraft (com.mojang.blaze3d.platform.NativeImage): only what configapi calls.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/** An image decoded into memory (ARGB pixels, row by row). */
public class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] pixels;

    private NativeImage(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    public static NativeImage read(InputStream inputStream) throws IOException {
        BufferedImage image = ImageIO.read(inputStream);
        if (image == null) {
            throw new IOException("Could not load image: unsupported or corrupt image data");
        }
        int width = image.getWidth();
        int height = image.getHeight();
        return new NativeImage(width, height, image.getRGB(0, 0, width, height, null, 0, width));
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int[] getPixels() {
        return this.pixels.clone();
    }

    /**
     * Releases nothing, since the pixels live in an ordinary Java array; Minecraft's NativeImage
     * frees its native pixel memory on close.
     */
    @Override
    public void close() {
    }
}
