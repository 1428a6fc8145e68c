// Stand-in for Minecraft (net.minecraft.world.level.levelgen.feature.Feature): only what configapi calls.
package net.minecraft.world.level.levelgen.feature;

public abstract class Feature<FC> {
    // The flower feature: the biome features bone meal grows are configured with it.
    public static final Feature<Object> FLOWER = new Feature<>() {
    };
}
