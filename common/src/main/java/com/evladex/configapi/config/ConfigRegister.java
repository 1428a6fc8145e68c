package com.evladex.configapi.config;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.config.Config.ConfigType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;

import static com.evladex.configapi.config.Config.ConfigType.CLIENT;
import static com.evladex.configapi.config.Config.ConfigType.COMMON;
import static com.evladex.configapi.config.Config.ConfigType.SERVER;

/**
 * Utility class for managing and storing configurations.
 * This final class cannot be instantiated and contains static methods
 * to register and retrieve configurations associated with different
 * {@link ConfigType}s.
 */
public final class ConfigRegister {

    private ConfigRegister() {
    }

    // Map to hold configurations grouped by ConfigType
    private static final EnumMap<ConfigType, Set<Config>> CONFIGS_SETS = new EnumMap<>(ConfigType.class);

    // Static block to initialize each ConfigType with an empty synchronized set
    static {
        // Insertion-ordered sets keep configs in the order they were registered. Only single
        // operations are synchronized, so iterating over a set still needs outside locking.
        CONFIGS_SETS.put(CLIENT, Collections.synchronizedSet(new LinkedHashSet<>()));
        CONFIGS_SETS.put(COMMON, Collections.synchronizedSet(new LinkedHashSet<>()));
        CONFIGS_SETS.put(SERVER, Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    /**
     * Registers a new configuration for a specified mod with the given type, configurator supplier,
     * tracking option, and file path. This method ensures that the config file path is unique and
     * checks if the file path is already registered before adding the configuration. Synchronized,
     * so the check and the add are one step for mods registering at the same time.
     *
     * @param modId                 the ID of the mod for which the configuration is being registered.
     * @param type                  the type of the configuration {@link ConfigType}.
     * @param configuratorSupplier  a functional reference for {@link IConfigurator} instance that provides the configuration.
     * @param isTracked             whether the configuration should be tracked.
     * @param filePath              the path to the configuration file.
     * @throws RuntimeException if the config name is already registered.
     */
    public static synchronized void registerConfig(String modId, ConfigType type,
                                                   Supplier<? extends IConfigurator> configuratorSupplier,
                                                   boolean isTracked, String filePath) {
        // Uniqueness is checked on this formatted path, not on the mod id, so one mod may register
        // several configs under different file names.
        String formattedPath = Config.configPath(modId, type, filePath);

        // Check if the config name already exists
        boolean nameExists = CONFIGS_SETS.values().stream()
                .anyMatch(configs -> configs.stream()
                        .anyMatch(config -> config.getFilePath().equals(formattedPath)));

        // A duplicate fails before the supplier is called, so the configurator is never built for
        // a rejected registration.
        if (nameExists) {
            throw new RuntimeException("Already registered config name: " + formattedPath);
        }

        // Add the new configuration to the set
        CONFIGS_SETS.get(type).add(new Config(
                modId,
                type,
                configuratorSupplier.get(),
                isTracked,
                formattedPath
        ));

        ConfigAPI.LOGGER.info("Registered config for: {} as {}", modId, formattedPath);
    }

    /**
     * Registers a new configuration for a specified mod with the given type and configurator supplier,
     * defaulting to being tracked.
     *
     * @param modId                the ID of the mod for which the configuration is being registered.
     * @param type                 the type of the configuration {@link ConfigType}.
     * @param configuratorSupplier a functional reference for {@link IConfigurator} instance that provides the configuration.
     * @param filePath             the path to the configuration file.
     */
    public static void registerConfig(String modId, ConfigType type, Supplier<? extends IConfigurator> configuratorSupplier, String filePath) {
        registerConfig(modId, type, configuratorSupplier, true, filePath);
    }

    /**
     * Registers a new configuration for a specified mod with the given type, configurator supplier,
     * and tracking option, generating the file path based on the mod ID and config type.
     *
     * @param modId                the ID of the mod for which the configuration is being registered.
     * @param type                 the type of the configuration {@link ConfigType}.
     * @param configuratorSupplier a functional reference for {@link IConfigurator} instance that provides the configuration.
     * @param isTracked            whether the configuration should be tracked.
     */
    public static void registerConfig(String modId, ConfigType type, Supplier<? extends IConfigurator> configuratorSupplier, boolean isTracked) {
        registerConfig(modId, type, configuratorSupplier, isTracked, Config.configName(modId, type));
    }

    /**
     * Registers a new configuration for a specified mod with the given type, configurator supplier,
     * defaulting to being tracked, and generating the file path based on the mod ID and config type.
     *
     * @param modId                the ID of the mod for which the configuration is being registered.
     * @param type                 the type of the configuration {@link ConfigType}.
     * @param configuratorSupplier a functional reference for {@link IConfigurator} instance that provides the configuration.
     */
    public static void registerConfig(String modId, ConfigType type, Supplier<? extends IConfigurator> configuratorSupplier) {
        registerConfig(modId, type, configuratorSupplier, true);
    }

    /**
     * Retrieves the map of configuration sets categorized by {@link ConfigType}.
     *
     * @return An {@link EnumMap} containing the configuration sets for each ConfigType.
     */
    public static EnumMap<ConfigType, Set<Config>> getConfigSets() {
        // This returns the live map and its live sets, not a copy; ConfigTracker reads these same
        // sets directly.
        return CONFIGS_SETS;
    }
}
