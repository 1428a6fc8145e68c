// Stand-in for Fabric API (net.fabricmc.fabric.api.client.particle.v1.FabricSpriteSet): only what configapi calls.
package net.fabricmc.fabric.api.client.particle.v1;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

@Environment(EnvType.CLIENT)
public interface FabricSpriteSet {
    TextureAtlasSprite get(int age, int lifetime);

    TextureAtlasSprite get(RandomSource random);

    TextureAtlasSprite first();
}
