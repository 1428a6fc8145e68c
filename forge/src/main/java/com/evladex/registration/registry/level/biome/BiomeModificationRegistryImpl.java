/*
 * Collects biome modifiers per phase and runs them through one Forge BiomeModifier whose unit
 * codec is registered as a biome modifier serializer. When Forge calls modify for a biome and
 * phase, the Forge phase is mapped to a registry phase, and that phase's modifiers run in
 * registration order. Each modifier receives a read context built from the server's biome registry
 * and a mutable settings object whose overridden setters write into Forge's biome builder.
 * Modifiers must be added before Forge applies biome modifiers, and Platform must return a server
 * when modify runs.
 */
package com.evladex.registration.registry.level.biome;

import com.evladex.hooks.EventBusGroupHooks;
import com.evladex.hooks.level.biome.BiomeHooks;
import com.evladex.hooks.level.biome.BiomeSettings;
import com.evladex.hooks.level.biome.ClimateSettings;
import com.evladex.hooks.level.biome.EffectsSettings;
import com.evladex.hooks.level.biome.GenerationSettings;
import com.evladex.hooks.level.biome.SpawnSettings;
import com.evladex.mixin.forge.accessor.BiomeSpecialEffectsBuilderAccessor;
import com.evladex.mixin.forge.accessor.MobSpawnSettingsBuilderAccessor;
import com.evladex.mixin.forge.accessor.PlainBuilderAccessor;
import com.evladex.platform.Platform;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.random.WeightedList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraftforge.common.world.BiomeModifier;
import net.minecraftforge.common.world.ModifiableBiomeInfo;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forge side of BiomeModificationRegistry. Modifiers are kept per phase and run by a single
 * BiomeModifier instance.
 */
public final class BiomeModificationRegistryImpl {

    private BiomeModificationRegistryImpl() {
    }

    /**
     * Every phase gets its own list in the static block below, so get never returns null for a
     * non-null phase; a null phase makes get return null, and the add in putModification then
     * throws NullPointerException.
     */
    private final static EnumMap<BiomeModificationRegistry.ModificationPhase, List<BiConsumer<BiomeModificationRegistry.BiomeContext, BiomeSettings.Mutable>>> MODIFICATIONS = new EnumMap<>(BiomeModificationRegistry.ModificationPhase.class);

    static {
        for (final BiomeModificationRegistry.ModificationPhase phase : BiomeModificationRegistry.ModificationPhase.values()) {
            MODIFICATIONS.put(phase, new ArrayList<>());
        }

        // Registers the unit codec as a biome modifier serializer under
        // "configapi:none_biome_mod_codec" on the RegisterEvent bus of the "configapi" bus group.
        EventBusGroupHooks.ifAvailable("configapi", RegisterEvent::getBus, eventBus -> eventBus.addListener(event -> event.register(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, helper -> helper.register(Identifier.fromNamespaceAndPath("configapi", "none_biome_mod_codec"), BiomeModifierImpl.INSTANCE.codec()))));
    }

    /**
     * Modifiers run in the order they were added within a phase; adding the same consumer twice
     * makes it run twice.
     */
    public static void putModification(final BiomeModificationRegistry.ModificationPhase phase, final BiConsumer<BiomeModificationRegistry.BiomeContext, BiomeSettings.Mutable> modifier) {
        MODIFICATIONS.get(phase).add(modifier);
    }

    /**
     * Holds no state of its own: all registered consumers live in MODIFICATIONS, so the single
     * INSTANCE serves every biome and phase.
     */
    public static class BiomeModifierImpl implements BiomeModifier {
        private static final BiomeModifierImpl INSTANCE = new BiomeModifierImpl();
        @Nullable
        private static MapCodec<BiomeModifierImpl> NONE_BIOME_MOD_CODEC = null;

        private BiomeModifierImpl() {
        }

        public void modify(@NotNull final Holder<Biome> biome, @NotNull final Phase phase, final ModifiableBiomeInfo.BiomeInfo.@NotNull Builder builder) {
            // Forge MODIFY feeds REPLACE and AFTER_EVERYTHING feeds POST_PROCESS. Any other
            // phase, such as BEFORE_EVERYTHING, has no list and returns early.
            final List<BiConsumer<BiomeModificationRegistry.BiomeContext, BiomeSettings.Mutable>> consumers = switch (phase) {
                case ADD -> MODIFICATIONS.get(BiomeModificationRegistry.ModificationPhase.ADD);
                case REMOVE -> MODIFICATIONS.get(BiomeModificationRegistry.ModificationPhase.REMOVE);
                case MODIFY -> MODIFICATIONS.get(BiomeModificationRegistry.ModificationPhase.REPLACE);
                case AFTER_EVERYTHING -> MODIFICATIONS.get(BiomeModificationRegistry.ModificationPhase.POST_PROCESS);
                default -> null;
            };

            // Returning before the wrappers are built skips the server registry lookups for phases
            // that have no list.
            if (consumers == null) return;

            // Both wrappers are built once per call and every consumer of the phase gets the same
            // pair, so writes from earlier consumers are already in the builder when later ones
            // run.
            final BiomeModificationRegistry.BiomeContext biomeContext = wrapBiomeContext(biome, builder);
            final BiomeSettings.Mutable mutableBiomeProperties = wrapMutableBiomeSettings(biome, builder);

            for (BiConsumer<BiomeModificationRegistry.BiomeContext, BiomeSettings.Mutable> consumer : consumers) {
                consumer.accept(biomeContext, mutableBiomeProperties);
            }
        }

        @Override
        public @NotNull MapCodec<? extends BiomeModifier> codec() {
            // The first call stores MapCodec.unit(INSTANCE) and later calls return that same
            // codec; a unit codec writes no fields and decodes to INSTANCE for any input.
            return Objects.requireNonNullElseGet(NONE_BIOME_MOD_CODEC, () -> NONE_BIOME_MOD_CODEC = MapCodec.unit(INSTANCE));
        }
    }

    /**
     * The context reads from the server registry and the holder, so the values it returns come
     * from the registered Biome rather than from Forge's builder.
     */
    private static BiomeModificationRegistry.BiomeContext wrapBiomeContext(Holder<Biome> biomeHolder, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        return new BiomeModificationRegistry.BiomeContext() {

            // These initializers run when the anonymous object is created, so Platform.getServer()
            // must return a server at that point or construction throws NullPointerException.
            final RegistryAccess registryAccess = Platform.getServer().registryAccess();
            // lookupOrThrow and getValueOrThrow throw if the biome registry is absent or has no
            // entry for the biome's key.
            final Biome biome = registryAccess.lookupOrThrow(Registries.BIOME).getValueOrThrow(getBiomeKey());
            // Computed once per context, so every getBiomeSettings call on this context returns
            // the same object.
            final BiomeSettings biomeSettings = BiomeHooks.getBiomeSettings(biome);

            @Override
            public Biome getBiome() {
                return biome;
            }

            @Override
            public Holder<Biome> getBiomeHolder() {
                return biomeHolder;
            }

            @Override
            public ResourceKey<Biome> getBiomeKey() {
                // The holder's key is returned as is; wrapMutableBiomeSettings rejects a null key.
                return biomeHolder.getKey();
            }

            @Override
            public BiomeSettings getBiomeSettings() {
                return biomeSettings;
            }

            @Override
            public boolean hasTag(TagKey<Biome> tag) {
                // Tag membership comes from the holder, not from the looked-up Biome.
                return getBiomeHolder().is(tag);
            }

            @Override
            public boolean canGenerateIn(ResourceKey<LevelStem> dimensionKey) {
                // getValue returns null for a key with no dimension, and the check below then
                // yields false instead of throwing.
                final LevelStem dimension = registryAccess.lookupOrThrow(Registries.LEVEL_STEM).getValue(dimensionKey);
                // Membership is tested against the possible biomes of the dimension's biome
                // source; a dimension whose source does not list this holder gives false.
                return dimension != null && dimension.generator().getBiomeSource().possibleBiomes().contains(getBiomeHolder());
            }
        };
    }

    private static BiomeSettings.Mutable wrapMutableBiomeSettings(Holder<Biome> biomeHolder, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // The Biome is looked up by key from the server registry; requireNonNull throws
        // NullPointerException when the holder has no key, and a missing server fails the same
        // way.
        final Biome biome = Platform.getServer().registryAccess().lookupOrThrow(Registries.BIOME).getValueOrThrow(Objects.requireNonNull(biomeHolder.getKey()));

        // Each getter below returns a new wrapper built on the registered Biome, and the setters
        // overridden here write only into Forge's builder, from which Forge builds the modified
        // biome.
        return new BiomeHooks.MutableBiomeSettingsWrapped(biome) {
            @Override
            public ClimateSettings.Mutable getClimateProperties() {
                return new BiomeHooks.MutableClimateSettingsWrapped(biome) {

                    // Every setter here returns the same wrapper so calls can be chained; for
                    // example setTemperature(0.8f).setDownfall(0.4f) writes both values into the
                    // builder's climate settings.
                    @Override
                    public ClimateSettings.Mutable setHasPrecipitation(boolean hasPrecipitation) {
                        builder.getClimateSettings().setHasPrecipitation(hasPrecipitation);
                        return this;
                    }

                    @Override
                    public ClimateSettings.Mutable setTemperature(float temperature) {
                        builder.getClimateSettings().setTemperature(temperature);
                        return this;
                    }

                    @Override
                    public ClimateSettings.Mutable setTemperatureModifier(Biome.TemperatureModifier temperatureModifier) {
                        builder.getClimateSettings().setTemperatureModifier(temperatureModifier);
                        return this;
                    }

                    @Override
                    public ClimateSettings.Mutable setDownfall(float downfall) {
                        builder.getClimateSettings().setDownfall(downfall);
                        return this;
                    }
                };

            }

            @Override
            public EffectsSettings.Mutable getEffectsProperties() {
                return new BiomeHooks.MutableEffectsSettingsWrapped(biome) {

                    @Override
                    public EffectsSettings.Mutable setWaterColor(int waterColor) {
                        // Writes the color through the builder's own method; the three overrides
                        // below go through the mixin accessor instead.
                        builder.getSpecialEffects().waterColor(waterColor);
                        return this;
                    }

                    // The Optional is stored as given, so an empty Optional clears an override the
                    // builder held.
                    @Override
                    public EffectsSettings.Mutable setFoliageColorOverride(Optional<Integer> foliageColorOverride) {
                        ((BiomeSpecialEffectsBuilderAccessor) builder.getSpecialEffects()).setFoliageColorOverride(foliageColorOverride);
                        return this;
                    }

                    @Override
                    public EffectsSettings.Mutable setDryFoliageColorOverride(Optional<Integer> dryFoliageColorOverride) {
                        ((BiomeSpecialEffectsBuilderAccessor) builder.getSpecialEffects()).setDryFoliageColorOverride(dryFoliageColorOverride);
                        return this;
                    }

                    @Override
                    public EffectsSettings.Mutable setGrassColorOverride(Optional<Integer> grassColorOverride) {
                        ((BiomeSpecialEffectsBuilderAccessor) builder.getSpecialEffects()).setGrassColorOverride(grassColorOverride);
                        return this;
                    }

                    @Override
                    public EffectsSettings.Mutable setGrassColorModifier(BiomeSpecialEffects.GrassColorModifier grassColorModifier) {
                        builder.getSpecialEffects().grassColorModifier(grassColorModifier);
                        return this;
                    }
                };

            }

            @Override
            public GenerationSettings.Mutable getGenerationProperties() {
                return new BiomeHooks.MutableGenerationSettingsWrapped(biome) {

                    @Override
                    public GenerationSettings.Mutable addFeature(GenerationStep.Decoration step, Holder<PlacedFeature> feature) {
                        // Features are appended to the builder's list for the given decoration
                        // step.
                        builder.getGenerationSettings().addFeature(step, feature);
                        return this;
                    }

                    // Resolves the key through the server's placed feature registry and then uses
                    // the holder overload. An unknown key throws IllegalArgumentException, but
                    // with no server or no registry the call adds nothing and returns this.
                    @Override
                    public GenerationSettings.Mutable addFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
                        final MinecraftServer server = Platform.getServer();
                        if (server != null) {
                            final Optional<Registry<PlacedFeature>> registry = server.registryAccess().lookup(Registries.PLACED_FEATURE);
                            if (registry.isPresent()) {
                                final Optional<Holder.Reference<PlacedFeature>> holder = registry.get().get(feature);
                                if (holder.isPresent()) {
                                    // Delegating to the holder overload keeps every feature
                                    // addition on one path into the builder.
                                    return addFeature(step, holder.get());
                                } else {
                                    throw new IllegalArgumentException("Unknown feature: " + feature);
                                }
                            }
                        }

                        return this;
                    }

                    @Override
                    public GenerationSettings.Mutable addCarver(Holder<ConfiguredWorldCarver<?>> carver) {
                        builder.getGenerationSettings().addCarver(carver);
                        return this;
                    }

                    // Same resolution as the feature overload, against the configured carver
                    // registry: an unknown key throws, and no server or registry adds nothing.
                    @Override
                    public GenerationSettings.Mutable addCarver(ResourceKey<ConfiguredWorldCarver<?>> carver) {
                        final MinecraftServer server = Platform.getServer();
                        if (server != null) {
                            final Optional<Registry<ConfiguredWorldCarver<?>>> registry = server.registryAccess().lookup(Registries.CONFIGURED_CARVER);
                            if (registry.isPresent()) {
                                final Optional<Holder.Reference<ConfiguredWorldCarver<?>>> holder = registry.get().get(carver);
                                if (holder.isPresent()) {
                                    return addCarver(holder.get());
                                } else {
                                    throw new IllegalArgumentException("Unknown carver: " + carver);
                                }
                            }
                        }

                        return this;
                    }

                    @Override
                    public GenerationSettings.Mutable removeFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
                        // Removes every holder with this key from the given step only; a feature
                        // present in two steps still remains in the other step after one call.
                        builder.getGenerationSettings().getFeatures(step).removeIf(holder -> holder.is(feature));
                        return this;
                    }

                    // Carvers are not grouped by step here, so every matching holder is removed
                    // from the builder's whole carver list.
                    @Override
                    public GenerationSettings.Mutable removeCarver(ResourceKey<ConfiguredWorldCarver<?>> carver) {
                        ((PlainBuilderAccessor) builder.getGenerationSettings()).getCarvers().removeIf(holder -> holder.is(carver));
                        return this;
                    }
                };
            }

            @Override
            public SpawnSettings.Mutable getSpawnProperties() {
                return new BiomeHooks.MutableSpawnSettingsWrapped(biome) {

                    @Override
                    public SpawnSettings.Mutable setCreatureProbability(float creatureProbability) {
                        builder.getMobSpawnSettings().creatureGenerationProbability(creatureProbability);
                        return this;
                    }

                    @Override
                    public SpawnSettings.Mutable addSpawn(MobCategory category, MobSpawnSettings.SpawnerData spawnerData, int weight) {
                        // The builder takes the weight before the spawner data, the reverse of
                        // this method's parameter order.
                        builder.getMobSpawnSettings().addSpawn(category, weight, spawnerData);
                        return this;
                    }

                    // Returns true when at least one category lost an entry. For each category it
                    // compares the list size before and after removeIf: a MONSTER list of 3
                    // entries with 1 match goes from 3 to 2 and sets removed.
                    @Override
                    public boolean removeSpawns(BiPredicate<MobCategory, MobSpawnSettings.SpawnerData> predicate) {
                        boolean removed = false;

                        for (MobCategory type : ((MobSpawnSettingsBuilderAccessor) builder.getMobSpawnSettings()).getSpawners().keySet()) {
                            WeightedList.Builder<MobSpawnSettings.SpawnerData> spawner = ((MobSpawnSettingsBuilderAccessor) builder.getMobSpawnSettings()).getSpawners().get(type);
                            int size = spawner.getList().size();
                            // data.value() unwraps the weighted entry, so the predicate sees the
                            // category and spawner data but not the weight.
                            spawner.removeIf(data -> predicate.test(type, data.value()));
                            if (size != spawner.getList().size()) {
                                removed = true;
                            }
                        }

                        return removed;
                    }

                    @Override
                    public SpawnSettings.Mutable setSpawnCost(EntityType<?> type, MobSpawnSettings.MobSpawnCost spawnCost) {
                        // Unpacks the record and forwards to the same builder call as the overload
                        // below.
                        builder.getMobSpawnSettings().addMobCharge(type, spawnCost.charge(), spawnCost.energyBudget());
                        return this;
                    }

                    @Override
                    public SpawnSettings.Mutable setSpawnCost(EntityType<?> type, double charge, double energyBudget) {
                        builder.getMobSpawnSettings().addMobCharge(type, charge, energyBudget);
                        return this;
                    }

                    // Removes this type's entry from the spawn cost map exposed by the mixin
                    // accessor.
                    @Override
                    public SpawnSettings.Mutable clearSpawnCost(EntityType<?> type) {
                        ((MobSpawnSettingsBuilderAccessor) builder.getMobSpawnSettings()).getMobSpawnCosts().remove(type);
                        return this;
                    }
                };
            }
        };
    }
}
