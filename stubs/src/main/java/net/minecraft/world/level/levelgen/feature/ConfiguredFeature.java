// Stand-in for Minecraft (net.minecraft.world.level.levelgen.feature.ConfiguredFeature): only what configapi calls.
package net.minecraft.world.level.levelgen.feature;

public record ConfiguredFeature<FC, F extends Feature<FC>>(F feature, FC config) {
}
