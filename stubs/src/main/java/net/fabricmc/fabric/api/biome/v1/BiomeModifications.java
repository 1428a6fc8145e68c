// Stand-in for Fabric API (net.fabricmc.fabric.api.biome.v1.BiomeModifications): only what configapi calls.
package net.fabricmc.fabric.api.biome.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;

public final class BiomeModifications {
    private static final Map<Identifier, BiomeModification> MODIFICATIONS = new ConcurrentHashMap<>();

    private BiomeModifications() {
    }

    /** The modification registered under id, created on first use. */
    public static BiomeModification create(Identifier id) {
        return MODIFICATIONS.computeIfAbsent(id, BiomeModification::new);
    }
}
