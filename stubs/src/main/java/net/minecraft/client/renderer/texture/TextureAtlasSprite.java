// Stand-in for Minecraft (net.minecraft.client.renderer.texture.TextureAtlasSprite): only what configapi calls.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
