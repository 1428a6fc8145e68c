// Stand-in for Minecraft (net.minecraft.world.level.levelgen.placement.PlacedFeature): only what configapi calls.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature) {
    public Stream<ConfiguredFeature<?, ?>> getFeatures() {
        // Nested features are left out, unlike Minecraft.
        return Stream.of(this.feature.value());
    }
}
