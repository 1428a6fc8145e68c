/*
 * Connects the mod's own phased biome modification registry to Fabric's biome modification API. A
 * static initializer creates one Fabric modification and, for each registry phase, adds a handler
 * that selects every biome. When Fabric runs a handler, the handler wraps Fabric's selection and
 * modification contexts as the registry's BiomeContext and BiomeSettings.Mutable types. It then
 * runs that phase's consumers in the order they were added. putModification appends to the same
 * per-phase lists that the handlers read, and setter calls on the wrappers are forwarded into
 * Fabric's modification context.
 */
package com.evladex.registration.registry.level.biome;

import com.evladex.hooks.level.biome.BiomeHooks;
import com.evladex.hooks.level.biome.BiomeSettings;
import com.evladex.hooks.level.biome.ClimateSettings;
import com.evladex.hooks.level.biome.EffectsSettings;
import com.evladex.hooks.level.biome.GenerationSettings;
import com.evladex.hooks.level.biome.SpawnSettings;
import com.google.common.base.Predicates;
import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;

import net.fabricmc.fabric.api.biome.v1.BiomeModification;
import net.fabricmc.fabric.api.biome.v1.BiomeModificationContext;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Holds only static state and methods, so it is never instantiated.
 */
public final class BiomeModificationRegistryImpl {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private BiomeModificationRegistryImpl() {
    }

    /**
     * The id which refers to the fabric modification.
     */
    private final static Identifier FABRIC_MODIFICATION = Identifier.fromNamespaceAndPath("configapi", "fabric_modification");

    /**
     * The map which stores all biome modifications sorted by their phases.
     */
    private static final EnumMap<BiomeModificationRegistry.ModificationPhase, List<BiConsumer<BiomeModificationRegistry.BiomeContext, BiomeSettings.Mutable>>> MODIFICATIONS = new EnumMap<>(BiomeModificationRegistry.ModificationPhase.class);

    static {
        // Every phase gets an empty list first, so the later forEach visits each phase and
        // putModification never gets a null list for a non-null phase.
        for (BiomeModificationRegistry.ModificationPhase phase : BiomeModificationRegistry.ModificationPhase.values()) {
            MODIFICATIONS.put(phase, new ArrayList<>());
        }

        // A single Fabric modification under the fixed identifier carries the handlers for all
        // four phases.
        BiomeModification modification = BiomeModifications.create(FABRIC_MODIFICATION);
        MODIFICATIONS.forEach((phase, consumers) -> {
            // The switch maps each registry phase to the Fabric phase with the same role, so ADD
            // consumers run during Fabric's ADDITIONS. As a switch expression over an enum without
            // a default, it must name every constant, so adding a phase constant needs a case
            // here.
            ModificationPhase fabricPhase = switch (phase) {
                case ADD -> ModificationPhase.ADDITIONS;
                case REMOVE -> ModificationPhase.REMOVALS;
                case REPLACE -> ModificationPhase.REPLACEMENTS;
                case POST_PROCESS -> ModificationPhase.POST_PROCESSING;
            };
            // alwaysTrue() selects every biome, so any filtering is left to the consumers, which
            // can check the key, tags or dimensions through the BiomeContext they receive.
            modification.add(fabricPhase,
                    Predicates.alwaysTrue(),
                    (biomeSelectionContext, biomeModificationContext) -> {
                        // Both wrappers are built fresh each time Fabric invokes the handler for a
                        // biome, and the consumers of that phase share them.
                        BiomeModificationRegistry.BiomeContext biomeContext = wrapBiomeContext(biomeSelectionContext);
                        BiomeSettings.Mutable mutableBiomeProperties = wrapMutableBiomeSettings(biomeSelectionContext.getBiome(), biomeModificationContext);
                        // The lambda holds the phase's live list rather than a copy, so every
                        // consumer appended before Fabric runs this handler is included, in
                        // insertion order.
                        for (BiConsumer<BiomeModificationRegistry.BiomeContext, BiomeSettings.Mutable> consumer : consumers) {
                            consumer.accept(biomeContext, mutableBiomeProperties);
                        }
                    });
        });
    }

    /**
     * Appends the modifier to its phase's list without checking for duplicates, so a modifier
     * added twice runs twice. A null phase makes EnumMap.get return null, and the add call then
     * throws NullPointerException.
     */
    public static void putModification(BiomeModificationRegistry.ModificationPhase phase, BiConsumer<BiomeModificationRegistry.BiomeContext, BiomeSettings.Mutable> modifier) {
        MODIFICATIONS.get(phase).add(modifier);
    }

    /**
     * Builds a read-only view whose query methods delegate to Fabric's selection context.
     */
    private static BiomeModificationRegistry.BiomeContext wrapBiomeContext(BiomeSelectionContext context) {
        return new BiomeModificationRegistry.BiomeContext() {
            // The settings are fetched once when the wrapper is built, and the same instance is
            // returned on every getBiomeSettings call.
            final BiomeSettings biomeSettings = BiomeHooks.getBiomeSettings(context.getBiome());

            @Override
            public Biome getBiome() {
                return context.getBiome();
            }

            @Override
            public Holder<Biome> getBiomeHolder() {
                return context.getBiomeHolder();
            }

            @Override
            public ResourceKey<Biome> getBiomeKey() {
                return context.getBiomeKey();
            }

            @Override
            public BiomeSettings getBiomeSettings() {
                return biomeSettings;
            }

            @Override
            public boolean hasTag(TagKey<Biome> biomeTag) {
                return context.hasTag(biomeTag);
            }

            @Override
            public boolean canGenerateIn(ResourceKey<LevelStem> dimensionKey) {
                return context.canGenerateIn(dimensionKey);
            }
        };
    }

    /**
     * Extends the BiomeHooks base wrapper for the biome and overrides the four property getters.
     * Each getter call returns a new section wrapper whose setters write into Fabric's context.
     * Methods not overridden here come from the base wrapper classes.
     */
    private static BiomeSettings.Mutable wrapMutableBiomeSettings(Biome biome, BiomeModificationContext context) {
        return new BiomeHooks.MutableBiomeSettingsWrapped(biome) {
            @Override
            public ClimateSettings.Mutable getClimateProperties() {
                // Each climate setter forwards to Fabric's weather context and returns this, so
                // calls can be chained on the same wrapper.
                return new BiomeHooks.MutableClimateSettingsWrapped(biome) {
                    @Override
                    public ClimateSettings.Mutable setHasPrecipitation(boolean hasPrecipitation) {
                        context.getWeather().setPrecipitation(hasPrecipitation);
                        return this;
                    }

                    @Override
                    public ClimateSettings.Mutable setTemperature(float temperature) {
                        context.getWeather().setTemperature(temperature);
                        return this;
                    }

                    @Override
                    public ClimateSettings.Mutable setTemperatureModifier(Biome.TemperatureModifier temperatureModifier) {
                        context.getWeather().setTemperatureModifier(temperatureModifier);
                        return this;
                    }

                    @Override
                    public ClimateSettings.Mutable setDownfall(float downfall) {
                        context.getWeather().setDownfall(downfall);
                        return this;
                    }
                };
            }

            @Override
            public EffectsSettings.Mutable getEffectsProperties() {
                // Each effects setter forwards its value to Fabric's effects context unchanged. An
                // empty Optional is passed through as is.
                return new BiomeHooks.MutableEffectsSettingsWrapped(biome) {
                    @Override
                    public EffectsSettings.Mutable setWaterColor(int color) {
                        context.getEffects().setWaterColor(color);
                        return this;
                    }

                    @Override
                    public EffectsSettings.Mutable setFoliageColorOverride(Optional<Integer> color) {
                        context.getEffects().setFoliageColorOverride(color);
                        return this;
                    }

                    @Override
                    public EffectsSettings.Mutable setDryFoliageColorOverride(Optional<Integer> color) {
                        context.getEffects().setDryFoliageColorOverride(color);
                        return this;
                    }

                    @Override
                    public EffectsSettings.Mutable setGrassColorOverride(Optional<Integer> color) {
                        context.getEffects().setGrassColorOverride(color);
                        return this;
                    }

                    @Override
                    public EffectsSettings.Mutable setGrassColorModifier(BiomeSpecialEffects.GrassColorModifier modifier) {
                        context.getEffects().setGrassColorModifier(modifier);
                        return this;
                    }
                };
            }

            @Override
            public GenerationSettings.Mutable getGenerationProperties() {
                // Generation changes go through Fabric's generation settings context, which takes
                // registry keys rather than feature or carver objects.
                return new BiomeHooks.MutableGenerationSettingsWrapped(biome) {
                    @Override
                    public GenerationSettings.Mutable addFeature(GenerationStep.Decoration decoration, Holder<PlacedFeature> placedFeatureHolder) {
                        // Fabric accepts only a registry key here. unwrap() gives Left(key) for a
                        // holder bound to a registry entry and Right(value) for a direct holder. A
                        // key holder is forwarded; a direct holder falls through to the exception.
                        Either<ResourceKey<PlacedFeature>, PlacedFeature> unwrap = placedFeatureHolder.unwrap();
                        if (unwrap.left().isPresent()) {
                            context.getGenerationSettings().addFeature(decoration, unwrap.left().get());
                            return this;
                        }
                        // Reached only when there is no key, so the right side holds the direct
                        // value, and its string form is included in the message.
                        throw new UnsupportedOperationException("Cannot add a feature that is not registered: " + unwrap.right().orElseThrow());
                    }

                    @Override
                    public GenerationSettings.Mutable addFeature(GenerationStep.Decoration decoration, ResourceKey<PlacedFeature> placedFeatureKey) {
                        context.getGenerationSettings().addFeature(decoration, placedFeatureKey);
                        return this;
                    }

                    @Override
                    public GenerationSettings.Mutable addCarver(Holder<ConfiguredWorldCarver<?>> worldCarverHolder) {
                        // Uses the same rule as addFeature: only a carver holder that resolves to
                        // a registry key can be forwarded, and a direct carver holder throws.
                        Either<ResourceKey<ConfiguredWorldCarver<?>>, ConfiguredWorldCarver<?>> unwrap = worldCarverHolder.unwrap();
                        if (unwrap.left().isPresent()) {
                            context.getGenerationSettings().addCarver(unwrap.left().get());
                            return this;
                        }
                        throw new UnsupportedOperationException("Cannot add a carver that is not registered: " + unwrap.right().orElseThrow());
                    }

                    @Override
                    public GenerationSettings.Mutable addCarver(ResourceKey<ConfiguredWorldCarver<?>> worldCarverKey) {
                        context.getGenerationSettings().addCarver(worldCarverKey);
                        return this;
                    }

                    @Override
                    public GenerationSettings.Mutable removeFeature(GenerationStep.Decoration decoration, ResourceKey<PlacedFeature> placedFeatureKey) {
                        context.getGenerationSettings().removeFeature(decoration, placedFeatureKey);
                        return this;
                    }

                    @Override
                    public GenerationSettings.Mutable removeCarver(ResourceKey<ConfiguredWorldCarver<?>> worldCarverKey) {
                        context.getGenerationSettings().removeCarver(worldCarverKey);
                        return this;
                    }
                };
            }

            @Override
            public SpawnSettings.Mutable getSpawnProperties() {
                // Spawn changes go to Fabric's mob spawn settings context, which uses its own
                // method names for some operations.
                return new BiomeHooks.MutableSpawnSettingsWrapped(biome) {
                    @Override
                    public SpawnSettings.Mutable setCreatureProbability(float creatureProbability) {
                        // The creature probability is forwarded to Fabric's creature generation
                        // probability setter.
                        context.getMobSpawnSettings().setCreatureGenerationProbability(creatureProbability);
                        return this;
                    }

                    @Override
                    public SpawnSettings.Mutable addSpawn(MobCategory mobCategory, MobSpawnSettings.SpawnerData spawnerData, int weight) {
                        // The category, spawner data and weight are forwarded unchanged to
                        // Fabric's addSpawn.
                        context.getMobSpawnSettings().addSpawn(mobCategory, spawnerData, weight);
                        return this;
                    }

                    @Override
                    public boolean removeSpawns(BiPredicate<MobCategory, MobSpawnSettings.SpawnerData> predicate) {
                        // Returns Fabric's boolean result instead of this, so this call ends a
                        // chain of setters.
                        return context.getMobSpawnSettings().removeSpawns(predicate);
                    }

                    @Override
                    public SpawnSettings.Mutable setSpawnCost(EntityType<?> entityType, MobSpawnSettings.MobSpawnCost mobSpawnCost) {
                        // Splits the MobSpawnCost record into its charge and energy budget and
                        // passes both to Fabric's addMobCharge. A cost with charge 0.7 and budget
                        // 0.15 becomes addMobCharge(type, 0.7, 0.15).
                        context.getMobSpawnSettings().addMobCharge(entityType, mobSpawnCost.charge(), mobSpawnCost.energyBudget());
                        return this;
                    }

                    @Override
                    public SpawnSettings.Mutable setSpawnCost(EntityType<?> entityType, double charge, double energyBudget) {
                        // Passes the two raw values straight to the same Fabric call that the
                        // record overload uses.
                        context.getMobSpawnSettings().addMobCharge(entityType, charge, energyBudget);
                        return this;
                    }

                    @Override
                    public SpawnSettings.Mutable clearSpawnCost(EntityType<?> entityType) {
                        // Forwards to Fabric's clearMobCharge for the given entity type.
                        context.getMobSpawnSettings().clearMobCharge(entityType);
                        return this;
                    }
                };
            }
        };
    }
}
