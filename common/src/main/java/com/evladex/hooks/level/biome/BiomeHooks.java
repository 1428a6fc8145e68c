/*
 * Wraps a Biome in read-only views for climate, visual effects, world generation and mob spawning,
 * each forwarding its getters to the matching object pulled from the biome when the view is built.
 * getBiomeSettings is the entry point and builds a fresh composite of all four views on each call.
 * Fields the biome does not expose publicly are reached by casting to accessor interfaces. The
 * abstract Mutable classes reuse these read paths and leave the setters and the narrowed getters
 * to subclasses.
 */
package com.evladex.hooks.level.biome;

import com.evladex.mixin.accessor.BiomeAccessor;
import com.evladex.mixin.accessor.MobSpawnSettingsAccessor;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

import org.jetbrains.annotations.Nullable;

public final class BiomeHooks {
    private BiomeHooks() {
    }

    /**
     * Nothing is cached, so each call gives a new wrapper; the biome must be non-null, because
     * every sub-wrapper constructor reads from it at once.
     */
    public static BiomeSettings getBiomeSettings(Biome biome) {
        return new BiomeSettingsWrapped(biome);
    }

    /**
     * Plain holder for the four views with no logic of its own, so any mix of wrappers, including
     * custom ones, can be passed to the second constructor.
     */
    public static class BiomeSettingsWrapped implements BiomeSettings {
        private final ClimateSettings climateSettings;
        private final EffectsSettings effectsSettings;
        private final GenerationSettings generationSettings;
        private final SpawnSettings spawnSettings;

        public BiomeSettingsWrapped(Biome biome) {
            this(new ClimateSettingsWrapped(biome), new EffectsSettingsWrapped(biome), new GenerationSettingsWrapped(biome), new SpawnSettingsWrapped(biome));
        }

        /**
         * The views are stored as given, without null checks, so a null argument only shows up
         * when that getter's result is used.
         */
        public BiomeSettingsWrapped(ClimateSettings climateSettings, EffectsSettings effectsSettings, GenerationSettings generationSettings, SpawnSettings spawnSettings) {
            this.climateSettings = climateSettings;
            this.effectsSettings = effectsSettings;
            this.generationSettings = generationSettings;
            this.spawnSettings = spawnSettings;
        }

        @Override
        public ClimateSettings getClimateProperties() {
            return this.climateSettings;
        }

        @Override
        public EffectsSettings getEffectsProperties() {
            return this.effectsSettings;
        }

        @Override
        public GenerationSettings getGenerationProperties() {
            return this.generationSettings;
        }

        @Override
        public SpawnSettings getSpawnProperties() {
            return this.spawnSettings;
        }
    }

    /**
     * super(biome) still builds the four read-only views into the parent's fields, but the
     * abstract overrides with narrowed return types replace every getter, so a concrete subclass
     * decides which mutable views callers get.
     */
    public abstract static class MutableBiomeSettingsWrapped extends BiomeSettingsWrapped implements BiomeSettings.Mutable {
        public MutableBiomeSettingsWrapped(Biome biome) {
            super(biome);
        }

        @Override
        public abstract ClimateSettings.Mutable getClimateProperties();

        @Override
        public abstract EffectsSettings.Mutable getEffectsProperties();

        @Override
        public abstract GenerationSettings.Mutable getGenerationProperties();

        @Override
        public abstract SpawnSettings.Mutable getSpawnProperties();
    }

    /**
     * Forwards each getter to the biome's climate object, captured once in the constructor.
     */
    public static class ClimateSettingsWrapped implements ClimateSettings {
        private final Biome.ClimateSettings climateSettings;

        public ClimateSettingsWrapped(Biome biome) {
            // The intermediate Object cast keeps the compiler from checking the cast against
            // Biome's type hierarchy; if Biome does not implement the accessor at runtime, this
            // throws ClassCastException.
            this(((BiomeAccessor) (Object) biome).getClimateSettings());
        }

        public ClimateSettingsWrapped(Biome.ClimateSettings climateSettings) {
            this.climateSettings = climateSettings;
        }

        @Override
        public boolean hasPrecipitation() {
            return this.climateSettings.hasPrecipitation();
        }

        @Override
        public float getTemperature() {
            return this.climateSettings.temperature();
        }

        @Override
        public Biome.TemperatureModifier getTemperatureModifier() {
            return this.climateSettings.temperatureModifier();
        }

        @Override
        public float getDownfall() {
            return this.climateSettings.downfall();
        }
    }

    /**
     * Only the source biome is fixed here; the four climate setters are left to a concrete
     * subclass.
     */
    public abstract static class MutableClimateSettingsWrapped extends ClimateSettingsWrapped implements ClimateSettings.Mutable {
        public MutableClimateSettingsWrapped(Biome biome) {
            super(biome);
        }
    }

    /**
     * Reads colors and the grass modifier from the biome's special-effects object, fetched at
     * construction; the Optional getters pass empty values through unchanged.
     */
    public static class EffectsSettingsWrapped implements EffectsSettings {
        private final BiomeSpecialEffects effects;

        public EffectsSettingsWrapped(Biome biome) {
            this(biome.getSpecialEffects());
        }

        public EffectsSettingsWrapped(BiomeSpecialEffects effects) {
            this.effects = effects;
        }

        @Override
        public int getWaterColor() {
            return this.effects.waterColor();
        }

        @Override
        public Optional<Integer> getFoliageColorOverride() {
            return this.effects.foliageColorOverride();
        }

        @Override
        public Optional<Integer> getDryFoliageColorOverride() {
            return this.effects.dryFoliageColorOverride();
        }

        @Override
        public Optional<Integer> getGrassColorOverride() {
            return this.effects.grassColorOverride();
        }

        @Override
        public BiomeSpecialEffects.GrassColorModifier getGrassColorModifier() {
            return this.effects.grassColorModifier();
        }
    }

    /**
     * Reads come from the parent wrapper; the five effect setters are left to a subclass.
     */
    public abstract static class MutableEffectsSettingsWrapped extends EffectsSettingsWrapped implements EffectsSettings.Mutable {
        public MutableEffectsSettingsWrapped(Biome biome) {
            super(biome);
        }
    }

    /**
     * Forwards queries to the biome's generation settings, except the per-step lookup, which adds
     * a bounds check.
     */
    public static class GenerationSettingsWrapped implements GenerationSettings {
        private final BiomeGenerationSettings generationSettings;

        public GenerationSettingsWrapped(Biome biome) {
            this(biome.getGenerationSettings());
        }

        public GenerationSettingsWrapped(BiomeGenerationSettings generationSettings) {
            this.generationSettings = generationSettings;
        }

        @Override
        public boolean hasFeature(PlacedFeature feature) {
            return this.generationSettings.hasFeature(feature);
        }

        @Override
        public Iterable<Holder<ConfiguredWorldCarver<?>>> getCarvers() {
            return this.generationSettings.getCarvers();
        }

        @Override
        public List<HolderSet<PlacedFeature>> getFeatures() {
            return this.generationSettings.features();
        }

        /**
         * The step's ordinal indexes the feature list: with three stored sets, ordinal 2 returns
         * the third set, while ordinal 5 returns HolderSet.empty() instead of throwing
         * IndexOutOfBoundsException.
         */
        @Override
        public HolderSet<PlacedFeature> getFeatures(GenerationStep.Decoration step) {
            // Steps beyond the stored feature list have no features
            return step.ordinal() >= this.generationSettings.features().size() ? HolderSet.empty() : this.generationSettings.features().get(step.ordinal());
        }

        @Override
        public List<ConfiguredFeature<?, ?>> getBoneMealFeatures() {
            return this.generationSettings.getBoneMealFeatures();
        }
    }

    /**
     * A subclass must supply the feature and carver add and remove methods.
     */
    public abstract static class MutableGenerationSettingsWrapped extends GenerationSettingsWrapped implements GenerationSettings.Mutable {
        public MutableGenerationSettingsWrapped(Biome biome) {
            super(biome);
        }
    }

    /**
     * Holds spawn settings worked out from the biome's natural mob spawn attribute, not read from
     * a biome field, together with the biome's attribute map.
     */
    public static class SpawnSettingsWrapped implements SpawnSettings {
        private final MobSpawnSettings mobSpawnSettings;
        private final EnvironmentAttributeMap attributes;

        public SpawnSettingsWrapped(Biome biome) {
            // The helper must be static because its result is an argument to this(...), where
            // instance members cannot yet be used.
            this(getMobSpawnSettings(biome), biome.getAttributes());
        }

        public SpawnSettingsWrapped(MobSpawnSettings mobSpawnSettings, EnvironmentAttributeMap attributes) {
            this.mobSpawnSettings = mobSpawnSettings;
            this.attributes = attributes;
        }

        // Applies the biome's natural mob spawn modifier to the default, if it has one
        private static MobSpawnSettings getMobSpawnSettings(Biome biome) {
            EnvironmentAttributeMap.Entry<MobSpawnSettings, ?> entry = biome.getAttributes().get(EnvironmentAttributes.NATURAL_MOB_SPAWNS);

            // With no entry the attribute's default is returned as is; otherwise the entry's
            // modifier is applied to that same default, so the result is always derived from the
            // default value.
            return entry == null ? EnvironmentAttributes.NATURAL_MOB_SPAWNS.defaultValue() :
                    entry.applyModifier(EnvironmentAttributes.NATURAL_MOB_SPAWNS.defaultValue());
        }

        @Override
        public float getCreatureProbability() {
            return this.mobSpawnSettings.getCreatureProbability();
        }

        /**
         * Reads the per-category spawn lists through the accessor; the Nullable mark means callers
         * must check the result before using it.
         */
        @Override
        public @Nullable Map<MobCategory, WeightedList<MobSpawnSettings.SpawnerData>> getSpawnsByCategory() {
            return ((MobSpawnSettingsAccessor) this.mobSpawnSettings).getSpawners();
        }

        @Override
        public @Nullable Map<EntityType<?>, MobSpawnSettings.MobSpawnCost> getMobSpawnCosts() {
            // The same accessor route for per-entity spawn costs, which may also be null.
            return ((MobSpawnSettingsAccessor) this.mobSpawnSettings).getMobSpawnCosts();
        }

        /**
         * Unlike the maps above, these per-key lookups use the settings object's own public
         * methods.
         */
        @Override
        public WeightedList<MobSpawnSettings.SpawnerData> getMobs(MobCategory category) {
            return this.mobSpawnSettings.getMobs(category);
        }

        @Override
        public MobSpawnSettings.MobSpawnCost getMobSpawnCost(EntityType<?> type) {
            return this.mobSpawnSettings.getMobSpawnCost(type);
        }
    }

    /**
     * As with the other Mutable wrappers, reads come from the parent and a subclass supplies every
     * setter and spawn edit.
     */
    public abstract static class MutableSpawnSettingsWrapped extends SpawnSettingsWrapped implements SpawnSettings.Mutable {
        public MutableSpawnSettingsWrapped(Biome biome) {
            super(biome);
        }
    }
}
