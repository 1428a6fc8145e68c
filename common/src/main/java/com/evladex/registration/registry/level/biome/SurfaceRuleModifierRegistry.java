package com.evladex.registration.registry.level.biome;

import com.evladex.mixin.accessor.NoiseGeneratorSettingsAccess;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;

import org.jetbrains.annotations.ApiStatus;

public final class SurfaceRuleModifierRegistry {
    private SurfaceRuleModifierRegistry() {
    }

    private static final Map<ResourceKey<Level>, SurfaceRules.RuleSource> SURFACE_RULES = new HashMap<>();

    /**
     * Registers a surface rule for a level. When applied, the rule is placed in sequence before
     * the level's original surface rule. A later call for the same level replaces the earlier rule.
     *
     * @param resourceKey The level key
     * @param ruleSource  The rule source to place before the original
     */
    public static void addSurfaceRuleToExisting(final ResourceKey<Level> resourceKey, final SurfaceRules.RuleSource ruleSource) {
        SURFACE_RULES.put(resourceKey, ruleSource);
    }

    /**
     * Applies added surface rules.
     * @param server Minecraft server
     */
    @ApiStatus.Internal
    public static void applySurfaceRule(final MinecraftServer server) {
        // The map is never cleared. Each further call wraps a level's rule again, giving nested
        // sequences that repeat the added rule.
        SURFACE_RULES.forEach((resourceKey, ruleSource) -> {
            final ServerLevel serverLevel = server.getLevel(resourceKey);
            // A key with no loaded level is skipped silently.
            if (serverLevel == null) return;

            final ChunkGenerator chunkGenerator = serverLevel.getChunkSource().getGenerator();
            // Levels with any other generator type keep their surface rules unchanged.
            if (chunkGenerator instanceof NoiseBasedChunkGenerator noiseBasedChunkGenerator) {
                // The settings object is changed in place through the accessor. Levels whose
                // generators hold the same settings object see the new rule too.
                final NoiseGeneratorSettings settings = noiseBasedChunkGenerator.generatorSettings().value();
                ((NoiseGeneratorSettingsAccess) (Object) settings).setSurfaceRule(SurfaceRules.sequence(ruleSource, settings.surfaceRule()));
            }
        });
    }
}
