// Stand-in for Fabric API (net.fabricmc.fabric.impl.biome.modification.BiomeModificationImpl): only what configapi calls.
package net.fabricmc.fabric.impl.biome.modification;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.biome.v1.BiomeModificationContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** Keeps the modifiers of every BiomeModification and applies them to the biomes of a starting server. */
public class BiomeModificationImpl {
    public static final BiomeModificationImpl INSTANCE = new BiomeModificationImpl();

    private final List<Modifier> modifiers = new ArrayList<>();

    public void addModifier(Identifier id, ModificationPhase phase, Predicate<BiomeSelectionContext> selector, BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
        modifiers.add(new Modifier(id, phase, selector, modifier));
    }

    /** The host calls this as a server starts: phase by phase, each modifier changes the biomes its selector accepts. */
    public void finalizeWorldGen(RegistryAccess registries) {
        Optional<Registry<Biome>> biomes = registries.lookup(Registries.BIOME);
        if (biomes.isEmpty()) return;
        List<Modifier> ordered = modifiers.stream().sorted(Comparator.comparing(Modifier::phase)).toList();
        // Biomes form the outer loop here, so every modifier finishes one biome before the next
        // biome starts; Fabric API loops over modifiers outermost, running one modifier over all
        // the biomes it selects before the next modifier starts, so a later selector there already
        // sees earlier changes to every biome.
        for (Biome biome : biomes.get()) {
            Holder<Biome> holder = biomes.get().getOrThrow(ResourceKey.create(Registries.BIOME, biomes.get().getKey(biome)));
            BiomeSelectionContext selection = selectionContext(registries, holder);
            BiomeModificationContext modification = modificationContext(registries, biome);
            ordered.stream().filter(modifier -> modifier.selector().test(selection)).forEach(modifier -> modifier.modifier().accept(selection, modification));
        }
    }

    private static BiomeSelectionContext selectionContext(RegistryAccess registries, Holder<Biome> holder) {
        return new BiomeSelectionContext() {
            @Override
            public ResourceKey<Biome> getBiomeKey() {
                return holder.unwrapKey().orElseThrow();
            }

            @Override
            public Biome getBiome() {
                return holder.value();
            }

            @Override
            public Holder<Biome> getBiomeHolder() {
                return holder;
            }

            @Override
            public boolean hasTag(TagKey<Biome> tag) {
                return holder.is(tag);
            }

            @Override
            public boolean canGenerateIn(ResourceKey<LevelStem> dimensionKey) {
                LevelStem stem = registries.lookup(Registries.LEVEL_STEM).map(stems -> stems.getValue(dimensionKey)).orElse(null);
                return stem != null && stem.generator().getBiomeSource().possibleBiomes().contains(holder);
            }
        };
    }

    /** Writes into the biome's own settings; its spawn settings are first copied, as they may be shared. */
    private static BiomeModificationContext modificationContext(RegistryAccess registries, Biome biome) {
        MobSpawnSettings.Builder copy = new MobSpawnSettings.Builder().creatureGenerationProbability(biome.mobSettings.getCreatureProbability());
        biome.mobSettings.spawners.forEach((category, list) -> list.unwrap().forEach(entry -> copy.addSpawn(category, entry.weight(), entry.value())));
        biome.mobSettings.mobSpawnCosts.forEach((type, cost) -> copy.addMobCharge(type, cost.charge(), cost.energyBudget()));
        biome.mobSettings = copy.build();
        MobSpawnSettings spawns = biome.mobSettings;
        BiomeGenerationSettings generation = biome.generationSettings;
        return new BiomeModificationContext() {
            @Override
            public WeatherContext getWeather() {
                return new WeatherContext() {
                    @Override
                    public void setPrecipitation(boolean hasPrecipitation) {
                        Biome.ClimateSettings c = biome.climateSettings;
                        biome.climateSettings = new Biome.ClimateSettings(hasPrecipitation, c.temperature(), c.temperatureModifier(), c.downfall());
                    }

                    @Override
                    public void setTemperature(float temperature) {
                        Biome.ClimateSettings c = biome.climateSettings;
                        biome.climateSettings = new Biome.ClimateSettings(c.hasPrecipitation(), temperature, c.temperatureModifier(), c.downfall());
                    }

                    @Override
                    public void setTemperatureModifier(Biome.TemperatureModifier temperatureModifier) {
                        Biome.ClimateSettings c = biome.climateSettings;
                        biome.climateSettings = new Biome.ClimateSettings(c.hasPrecipitation(), c.temperature(), temperatureModifier, c.downfall());
                    }

                    @Override
                    public void setDownfall(float downfall) {
                        Biome.ClimateSettings c = biome.climateSettings;
                        biome.climateSettings = new Biome.ClimateSettings(c.hasPrecipitation(), c.temperature(), c.temperatureModifier(), downfall);
                    }
                };
            }

            @Override
            public EffectsContext getEffects() {
                return new EffectsContext() {
                    @Override
                    public void setWaterColor(int color) {
                        BiomeSpecialEffects e = biome.specialEffects;
                        biome.specialEffects = new BiomeSpecialEffects(color, e.foliageColorOverride(), e.dryFoliageColorOverride(), e.grassColorOverride(), e.grassColorModifier());
                    }

                    @Override
                    public void setFoliageColorOverride(Optional<Integer> color) {
                        BiomeSpecialEffects e = biome.specialEffects;
                        biome.specialEffects = new BiomeSpecialEffects(e.waterColor(), color, e.dryFoliageColorOverride(), e.grassColorOverride(), e.grassColorModifier());
                    }

                    @Override
                    public void setDryFoliageColorOverride(Optional<Integer> color) {
                        BiomeSpecialEffects e = biome.specialEffects;
                        biome.specialEffects = new BiomeSpecialEffects(e.waterColor(), e.foliageColorOverride(), color, e.grassColorOverride(), e.grassColorModifier());
                    }

                    @Override
                    public void setGrassColorOverride(Optional<Integer> color) {
                        BiomeSpecialEffects e = biome.specialEffects;
                        biome.specialEffects = new BiomeSpecialEffects(e.waterColor(), e.foliageColorOverride(), e.dryFoliageColorOverride(), color, e.grassColorModifier());
                    }

                    @Override
                    public void setGrassColorModifier(BiomeSpecialEffects.GrassColorModifier colorModifier) {
                        BiomeSpecialEffects e = biome.specialEffects;
                        biome.specialEffects = new BiomeSpecialEffects(e.waterColor(), e.foliageColorOverride(), e.dryFoliageColorOverride(), e.grassColorOverride(), colorModifier);
                    }
                };
            }

            @Override
            public GenerationSettingsContext getGenerationSettings() {
                return new GenerationSettingsContext() {
                    @Override
                    public void addFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> placedFeatureKey) {
                        // Features and carvers are written straight into the settings lists;
                        // Fabric API also rebuilds the biome's cached feature set and flower
                        // features after a change, which this stub never does.
                        Holder<PlacedFeature> feature = registries.lookupOrThrow(Registries.PLACED_FEATURE).getOrThrow(placedFeatureKey);
                        while (generation.features.size() <= step.ordinal()) {
                            generation.features.add(HolderSet.empty());
                        }
                        List<Holder<PlacedFeature>> features = generation.features.get(step.ordinal()).stream().collect(Collectors.toList());
                        features.add(feature);
                        generation.features.set(step.ordinal(), HolderSet.direct(features));
                    }

                    @Override
                    public void addCarver(ResourceKey<ConfiguredWorldCarver<?>> carverKey) {
                        generation.carvers.add(registries.lookupOrThrow(Registries.CONFIGURED_CARVER).getOrThrow(carverKey));
                    }

                    @Override
                    public boolean removeFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> placedFeatureKey) {
                        if (generation.features.size() <= step.ordinal()) return false;
                        HolderSet<PlacedFeature> features = generation.features.get(step.ordinal());
                        generation.features.set(step.ordinal(), HolderSet.direct(features.stream().filter(feature -> !feature.is(placedFeatureKey)).toList()));
                        return generation.features.get(step.ordinal()).size() != features.size();
                    }

                    @Override
                    public boolean removeCarver(ResourceKey<ConfiguredWorldCarver<?>> carverKey) {
                        return generation.carvers.removeIf(carver -> carver.is(carverKey));
                    }
                };
            }

            @Override
            public MobSpawnSettingsContext getMobSpawnSettings() {
                return new MobSpawnSettingsContext() {
                    @Override
                    public void setCreatureGenerationProbability(float probability) {
                        spawns.creatureGenerationProbability = probability;
                    }

                    @Override
                    public void addSpawn(MobCategory spawnGroup, MobSpawnSettings.SpawnerData spawnEntry, int weight) {
                        WeightedList.Builder<MobSpawnSettings.SpawnerData> list = WeightedList.builder();
                        spawns.spawners.get(spawnGroup).unwrap().forEach(entry -> list.add(entry.value(), entry.weight()));
                        spawns.spawners.put(spawnGroup, list.add(spawnEntry, weight).build());
                    }

                    @Override
                    public boolean removeSpawns(BiPredicate<MobCategory, MobSpawnSettings.SpawnerData> predicate) {
                        boolean removed = false;
                        for (MobCategory category : MobCategory.values()) {
                            WeightedList.Builder<MobSpawnSettings.SpawnerData> list = WeightedList.builder();
                            spawns.spawners.get(category).unwrap().forEach(entry -> list.add(entry.value(), entry.weight()));
                            removed |= list.removeIf(entry -> predicate.test(category, entry.value()));
                            spawns.spawners.put(category, list.build());
                        }
                        return removed;
                    }

                    @Override
                    public void addMobCharge(EntityType<?> entityType, double charge, double energyBudget) {
                        spawns.mobSpawnCosts.put(entityType, new MobSpawnSettings.MobSpawnCost(energyBudget, charge));
                    }

                    @Override
                    public void clearMobCharge(EntityType<?> entityType) {
                        spawns.mobSpawnCosts.remove(entityType);
                    }
                };
            }
        };
    }

    private record Modifier(Identifier id, ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
                            BiConsumer<BiomeSelectionContext, BiomeModificationContext> modifier) {
    }
}
