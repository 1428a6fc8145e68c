/*
 * Public entry point for biome edits: each of the four phase-named methods passes its modifier
 * with a fixed ModificationPhase to putModification, which forwards the pair to
 * PlatformHelper.callPlatformMethod. A modifier receives a BiomeContext describing the biome and a
 * BiomeSettings.Mutable through which it changes it. The NeoForge
 * BiomeModificationRegistryImpl.putModification takes the same phase and modifier pair and queues
 * it per phase.
 */
package com.evladex.registration.registry.level.biome;

import com.evladex.hooks.level.biome.BiomeSettings;
import com.evladex.platform.PlatformHelper;

import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.LevelStem;

public final class BiomeModificationRegistry {

    private BiomeModificationRegistry() {
    }

    public static void addProperties(final BiConsumer<BiomeContext, BiomeSettings.Mutable> modifier) {
        putModification(ModificationPhase.ADD, modifier);
    }

    public static void removeProperties(final BiConsumer<BiomeContext, BiomeSettings.Mutable> modifier) {
        putModification(ModificationPhase.REMOVE, modifier);
    }

    public static void replaceProperties(final BiConsumer<BiomeContext, BiomeSettings.Mutable> modifier) {
        putModification(ModificationPhase.REPLACE, modifier);
    }

    public static void postProcessProperties(final BiConsumer<BiomeContext, BiomeSettings.Mutable> modifier) {
        putModification(ModificationPhase.POST_PROCESS, modifier);
    }

    /**
     * Public, so a caller may pick the phase directly instead of using the four shorthands.
     */
    public static void putModification(final ModificationPhase phase, final BiConsumer<BiomeContext, BiomeSettings.Mutable> modifier) {
        PlatformHelper.callPlatformMethod(phase, modifier);
    }

    public enum ModificationPhase {
        ADD,
        REMOVE,
        REPLACE,
        POST_PROCESS
    }

    public interface BiomeContext {
        Biome getBiome();

        Holder<Biome> getBiomeHolder();

        ResourceKey<Biome> getBiomeKey();

        BiomeSettings getBiomeSettings();

        boolean hasTag(TagKey<Biome> tag);

        boolean canGenerateIn(ResourceKey<LevelStem> dimension);
    }
}
