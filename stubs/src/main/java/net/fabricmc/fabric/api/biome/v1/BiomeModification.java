// Stand-in for Fabric API (net.fabricmc.fabric.api.biome.v1.BiomeModification): only what configapi calls.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

/** Modifiers added under one id; each runs in its phase on the biomes its selector accepts. */
public final class BiomeModification {
    private final Identifier id;
    private final List<Modifier> modifiers = new ArrayList<>();

    BiomeModification(Identifier id) {
        this.id = id;
    }

    public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector, BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
        modifiers.add(new Modifier(phase, selector, modifier));
        return this;
    }

    private record Modifier(ModificationPhase phase, Predicate<BiomeSelectionContext> selector, BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
    }
}
