// Stand-in for Fabric API (net.fabricmc.fabric.api.biome.v1.BiomeModification): only what configapi calls.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

import net.fabricmc.fabric.impl.biome.modification.BiomeModificationImpl;
import net.minecraft.resources.Identifier;

/** Modifiers added under one id; each runs in its phase on the biomes its selector accepts. */
public final class BiomeModification {
    private final Identifier id;

    BiomeModification(Identifier id) {
        this.id = id;
    }

    public BiomeModification add(ModificationPhase phase, Predicate<BiomeSelectionContext> selector, BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
        BiomeModificationImpl.INSTANCE.addModifier(id, phase, selector, modifier);
        return this;
    }
}
