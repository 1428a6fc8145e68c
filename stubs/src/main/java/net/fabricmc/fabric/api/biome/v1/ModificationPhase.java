// Stand-in for Fabric API (net.fabricmc.fabric.api.biome.v1.ModificationPhase): only what configapi calls.
package net.fabricmc.fabric.api.biome.v1;

/** The order in which biome modifications are applied. */
public enum ModificationPhase {
    ADDITIONS,
    REMOVALS,
    REPLACEMENTS,
    POST_PROCESSING
}
