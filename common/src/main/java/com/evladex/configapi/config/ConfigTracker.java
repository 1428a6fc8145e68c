package com.evladex.configapi.config;

import com.evladex.configapi.config.Config.ConfigType;
import com.evladex.platform.Platform;
import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import net.minecraft.server.MinecraftServer;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;

/**
 * The {@link ConfigTracker} class is responsible for managing configurations across different mods.
 * It handles the loading, reloading, tracking, and synchronization of configurations defined in {@link Config}.
 * It also monitors changes to configuration files and reloads configurations as necessary.
 * <p>
 * This class uses a singleton pattern to ensure that only one instance exists throughout the application.
 * It relies on the {@link ConfigWatcher} class to watch for file changes and trigger reloading.
 */
public class ConfigTracker {

    // Singleton instance of ConfigTracker
    private static final ConfigTracker INSTANCE = new ConfigTracker();
    /**
     * Because INSTANCE is created first in static order, the watcher thread is already started
     * when the class is initialized.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    // EnumMap for storing config sets by type
    private final EnumMap<ConfigType, Set<Config>> configSets = ConfigRegister.getConfigSets();

    // Thread-safe map to store configurations by mod ID and type
    private final ConcurrentHashMap<String, Map<ConfigType, LinkedHashSet<Config>>> configsByModId = new ConcurrentHashMap<>();

    // ConfigWatcher to monitor changes to configuration files
    private final ConfigWatcher configWatcher = new ConfigWatcher().startWatching();

    // Flag to indicate whether server configurations are loaded
    private boolean areServerConfigsLoaded = false;

    /**
     * Private constructor to prevent instantiation.
     * Use {@link #get()} to access the singleton instance.
     */
    private ConfigTracker() {
    }

    /**
     * Returns the singleton instance of the {@link ConfigTracker}.
     *
     * @return the singleton instance of the {@link ConfigTracker}.
     */
    public static ConfigTracker get() {
        return INSTANCE;
    }

    /**
     * Tracks a configuration and adds it to the internal map of configurations.
     * If the configuration is of type {@link ConfigType#COMMON}, it loads the configuration.
     * <p>
     * This method is synchronized to ensure thread safety when modifying the internal configuration map.
     *
     * @param config the configuration to track.
     */
    public synchronized void trackConfig(Config config) {
        // computeIfAbsent on the concurrent map creates the per-mod entry atomically. The inner
        // EnumMap and sets are plain collections and are guarded only by this method's lock.
        Map<ConfigType, LinkedHashSet<Config>> modConfigs =
                configsByModId.computeIfAbsent(config.getModId(), k -> new EnumMap<>(ConfigType.class));
        LinkedHashSet<Config> configs = modConfigs.computeIfAbsent(config.getType(), k -> new LinkedHashSet<>());
        configs.add(config);

        // Load the configuration if it's a common config
        if (config.getType() == ConfigType.COMMON) {
            // Only COMMON configs load when they are tracked; CLIENT and SERVER configs wait for
            // loadClientConfigs or loadServerConfigs.
            loadConfig(config);
        }
    }

    /**
     * Loads all client configurations.
     * This method is only applicable for {@link ConfigType#CLIENT}.
     */
    public void loadClientConfigs() {
        loadConfigsForType(ConfigType.CLIENT);
    }

    /**
     * Loads configurations for a given {@link ConfigType}.
     * It iterates over the configurations of the specified type and loads them.
     *
     * @param type the type of configurations to load.
     */
    private void loadConfigsForType(ConfigType type) {
        configSets.get(type).forEach(this::loadConfig); // Load all configurations of the specified type
    }

    /**
     * Loads a specific configuration from its respective config file.
     * <p>
     * If the configuration is not of type {@link ConfigType#SERVER}, its config file is set to the
     * platform config directory first. If the configuration is tracked, it's also added to
     * the configuration watcher.
     *
     * @param config the configuration to load.
     */
    public void loadConfig(Config config) {
        if (config.getType() != ConfigType.SERVER) {
            // SERVER configs keep the file location set by loadServerConfigs; every other type is
            // moved to the platform config directory each time it loads.
            config.setConfigFile(Platform.getConfigPath());  // Set the config file path
        }
        // Loading comes before saving so values read from disk are kept and written back; this
        // also creates the file with defaults when it does not exist.
        config.load(); // Load the configuration data
        config.save(); // Save the configuration data to file

        if (config.isTracked()) {
            // The watcher is keyed by file path, so adding the same config again just replaces the
            // earlier watch entry.
            configWatcher.addConfig(config); // Track the config if flagged as tracked
        }
    }

    /**
     * Loads and sets up all server configurations.
     * This method only runs once and assigns a new config file location (e.g., for multiplayer worlds).
     * <p>
     * For each server config, the config file path is updated and the config is loaded.
     * If the config is tracked, it is added to the config watcher.
     *
     * @param serverConfigDirectory the directory containing the server configuration files.
     */
    public void loadServerConfigs(Path serverConfigDirectory) {
        // Prevent re-loading of servers configs
        if (areServerConfigsLoaded) {
            // The flag is plain, not volatile or synchronized, so two threads calling this at once
            // could both get past this check.
            return;
        }

        configSets.get(ConfigType.SERVER).forEach(config -> {
            config.setConfigFile(serverConfigDirectory.toAbsolutePath());  // Update the server config file path

            if (config.getConfigData() == null) {
                // Config data is built here only when it is missing, so data already present from
                // an earlier load is reused.
                config.setConfigData(config.configureConfigData(config.getConfigurator()));
            }

            loadConfig(config); // Load server config

            // loadConfig already adds tracked configs to the watcher, so this second add replaces
            // the entry with one for the same path.
            if (config.isTracked()) {
                configWatcher.addConfig(config); // Track the server config if flagged as tracked
            }
        });

        // The flag is set only after every config has loaded; if one throws, the next call tries
        // the whole set again.
        areServerConfigsLoaded = true;
    }

    /**
     * Loads and sets up all server configurations using the provided {@link MinecraftServer}.
     * This method only runs once and assigns a new config file location (e.g., for multiplayer worlds).
     *
     * @param server the Minecraft server instance used to resolve the server config path.
     */
    public void loadServerConfigs(MinecraftServer server) {
        loadServerConfigs(Platform.getServerConfigPath(server)); // Load configurations from the server-specific path
    }

    /**
     * Unloads configurations of a specific {@link ConfigType}.
     * If it's a server config, it only unloads server configs if they were previously loaded.
     * If a config was tracked, it stops tracking it.
     *
     * @param type the type of configurations to unload.
     */
    public void unloadConfigs(ConfigType type) {
        if (type == ConfigType.SERVER && !areServerConfigsLoaded) {
            return; // Skip unloading if server configs aren't loaded
        }

        configSets.get(type).forEach(config -> {
            if (config.isTracked()) {
                stopTrackingConfig(config); // Stop tracking the config
            }

            // This is called for every type being unloaded, not only for SERVER.
            config.clearServerConfigData();  // Clear the server config data
        });

        if (type == ConfigType.SERVER) {
            areServerConfigsLoaded = false; // Set flag to indicate server configs are unloaded
        }
    }

    /**
     * Reloads configurations of the specified {@link ConfigType}.
     *
     * @param type the type of configuration files to reload.
     */
    public void reload(ConfigType type) {
        // Unlike loadConfig, this neither moves the file location nor changes watching, so it
        // assumes the configs were loaded before.
        configSets.get(type).forEach(config -> {
            config.load(); // Reload the configuration data
            config.save(); // Save the reloaded configuration data
        });
    }

    /**
     * Stops tracking a specific configuration file.
     * <p>
     * If a configuration file was previously being tracked, this method removes it from the watcher.
     *
     * @param config the configuration to stop tracking.
     */
    public void stopTrackingConfig(Config config) {
        // Removal is looked up by the file's current path, so it must run before the config file
        // is moved somewhere else.
        if (configWatcher.removeConfig(config)) { // Remove config from watcher if present
            LOGGER.info("The tracking of config file " + config.getFilePath() + " was stopped.");
        }
    }

    /**
     * Stops tracking all configuration files.
     * This will shut down the configuration watcher.
     */
    public void stopTrackingConfigs() {
        // This closes the WatchService and shuts down the watcher thread; startTrackingConfigs
        // makes both anew.
        configWatcher.stopWatching(); // Stop watching all configs
    }

    /**
     * Starts tracking all configuration files again.
     * This resubmits the configuration watcher.
     */
    public void startTrackingConfigs() {
        configWatcher.startWatching(); // Start watching all configs again
    }

    /**
     * Returns the map of configurations by mod ID.
     * The configurations are organized by {@link ConfigType}.
     *
     * @return the configurations by mod ID and type.
     */
    public ConcurrentHashMap<String, Map<ConfigType, LinkedHashSet<Config>>> getConfigsByModId() {
        return configsByModId; // Return the map of configs by mod ID
    }

    /**
     * Accepts synced configuration data from a file and updates the corresponding configuration.
     * <p>
     * This method is used to apply configuration data received from the server.
     *
     * @param fileName the name of the configuration file.
     * @param data     the raw byte data representing the configuration.
     */
    public void acceptSyncedConfigs(String fileName, byte[] data) {
        // Matched among the registered SERVER configs, which a client of a remote server does not
        // watch; the text is read as Config.load reads the file.
        for (Config config : configSets.get(ConfigType.SERVER)) {
            if (config.getFilePath().equals(fileName)) {
                // The bytes are decoded with the platform default charset, while getConfigSync
                // sends the raw file bytes, so both sides need to use the same charset.
                String configData = new String(data);
                if (config.getConfigData() == null) {
                    // Unloaded when a world of this client stopped; built again as
                    // loadServerConfigs does.
                    config.setConfigData(config.configureConfigData(config.getConfigurator()));
                }
                try {
                    config.load(new BufferedReader(new StringReader(configData))); // Update the configuration values
                } catch (IOException e) {
                    LOGGER.error("Failed to read synced config " + fileName, e);
                }
                break;
            }
        }
    }

    /**
     * Returns the synced server configuration data as a map of file paths to byte data.
     * <p>
     * This method is used during server synchronization to send the current configuration
     * data to clients.
     *
     * @return a map of file paths to byte arrays containing configuration data.
     */
    public Map<String, byte[]> getConfigSync() {
        // Keys are file paths, which registration keeps unique, so toMap never sees a duplicate
        // key here.
        return configSets.get(ConfigType.SERVER).stream()
                .collect(Collectors.toMap(
                        Config::getFilePath,
                        config -> {
                            try {
                                return Files.readAllBytes(config.getConfigFile().toPath());
                            } catch (IOException e) {
                                // A read failure escapes as an unchecked exception and stops the
                                // whole sync map from being built.
                                throw new RuntimeException("Failed syncing config! Config file " + config + " does not exist! This can happen, if the server tries to get the config file data before the file is created. Just join again.", e);
                            }
                        }
                ));
    }

    /**
     * The {@link ConfigWatcher} class is responsible for monitoring file changes in configuration files.
     * It watches for file modifications and triggers the reloading of configurations when changes are detected.
     * <p>
     * This class implements {@link Runnable} to run in the background and utilizes the {@link WatchService}
     * to listen for changes in configuration files.
     */
    public static class ConfigWatcher implements Runnable {

        // WatchService for monitoring file system changes; replaced when watching starts again after a stop
        private WatchService watchService;

        // Executor service for running the ConfigWatcher task; replaced with the WatchService
        private ExecutorService executorService;

        // Thread-safe map to hold the configurations and the associated WatchKeys for file system paths
        private final ConcurrentHashMap<Path, Pair<Config, WatchKey>> configMap;

        /**
         * Constructs a new ConfigWatcher instance, initializes the WatchService, ExecutorService,
         * and creates a thread-safe map for storing configurations and associated WatchKeys.
         * Throws a RuntimeException if WatchService creation fails.
         */
        public ConfigWatcher() {
            try {
                this.watchService = FileSystems.getDefault().newWatchService();
            } catch (IOException e) {
                throw new RuntimeException("Failed to create WatchService", e);
            }

            // A single thread runs the watch loop, so change events are handled one after another.
            this.executorService = Executors.newSingleThreadExecutor();
            this.configMap = new ConcurrentHashMap<>(); // Thread-safe map to store configurations and their WatchKeys
        }

        /**
         * Adds a configuration to the watch list and begins monitoring its file for modifications.
         * If the file is already watched, it will be replaced with the new configuration.
         *
         * @param config The configuration to watch.
         */
        public void addConfig(Config config) {
            Path configPath = config.getConfigFile().toPath();

            try {
                // Register the parent directory of the config file to listen for file modifications
                WatchKey watchKey = configPath.getParent().register(watchService, StandardWatchEventKinds.ENTRY_MODIFY);
                // The map key is the path exactly as the config file reports it, while run() looks
                // it up by an absolute path, so the config file path needs to be absolute for
                // events to match.
                configMap.put(configPath, Pair.of(config, watchKey));  // Store the config and WatchKey in the map
            } catch (IOException e) {
                throw new RuntimeException("Failed to register path: " + configPath.getParent() + " for config file: " + config.getFilePath(), e);
            }
        }

        /**
         * Removes a configuration from the watch list and cancels the associated WatchKey.
         *
         * @param config The configuration to stop watching.
         * @return {@code true} if the configuration was successfully removed, {@code false} if it was not found.
         */
        public boolean removeConfig(Config config) {
            Path configPath = config.getConfigFile().toPath();

            Pair<Config, WatchKey> pair = configMap.remove(configPath);
            if (pair != null) {
                // The key is the whole directory's, so it is cancelled only when no other config in
                // that directory is still registered.
                if (configMap.values().stream().noneMatch(other -> other.getRight().equals(pair.getRight()))) {
                    pair.getRight().cancel();  // Cancel the WatchKey to stop monitoring the directory
                }
                return true;
            }

            return false; // Config not found in the map
        }

        /**
         * Starts the file watcher thread which listens for changes to configuration files.
         *
         * @return The current {@link ConfigWatcher} instance.
         */
        public ConfigWatcher startWatching() {
            if (executorService.isShutdown()) {
                // Stopped before: a closed WatchService and a shut-down executor cannot be used
                // again, so both are made anew and every config still watched is registered again.
                try {
                    this.watchService = FileSystems.getDefault().newWatchService();
                } catch (IOException e) {
                    throw new RuntimeException("Failed to create WatchService", e);
                }
                this.executorService = Executors.newSingleThreadExecutor();
                getConfigs().forEach(this::addConfig);
            }
            executorService.submit(this); // Submits the `run()` method to start monitoring in a new thread
            return this;
        }

        /**
         * Stops watching for file changes and shuts down the thread.
         * Also closes the WatchService to release system resources.
         */
        public void stopWatching() {
            try {
                watchService.close();  // Close the WatchService to stop file monitoring
            } catch (IOException e) {
                LOGGER.error("Failed to close WatchService", e);
            }
            executorService.shutdownNow();  // Shutdown the background thread
        }

        /**
         * The main loop of the {@link ConfigWatcher}.
         * This method continuously checks for file system events and handles file modifications.
         * When a file is modified, it reloads the corresponding configuration.
         * <p>
         * For each key (event), it processes events such as file modifications and then reloads the config.
         */
        @Override
        public void run() {
            // This run's own service, so a run that stops closes it and not one made by a later start.
            WatchService watchService = this.watchService;
            try {
                WatchKey key;
                // take() blocks and never returns null; the loop ends only on interruption or an
                // exception such as ClosedWatchServiceException, which the catch below does not
                // handle.
                while ((key = watchService.take()) != null) {  // Block and wait for a file change event
                    for (WatchEvent<?> event : key.pollEvents()) {
                        if (event.kind() == StandardWatchEventKinds.ENTRY_MODIFY) { // Check if it's a modify event
                            Path changed = (Path) event.context();  // Get the path of the modified file
                            // The event's context is a name relative to the watched directory, so
                            // it is resolved against that directory before the map lookup.
                            Path absolutePath = ((Path) key.watchable()).resolve(changed).toAbsolutePath();

                            if (configMap.containsKey(absolutePath)) {
                                Config config = configMap.get(absolutePath).getLeft();  // Retrieve the corresponding config
                                if (config != null) {
                                    // A reload only reads the file and does not save it, so the
                                    // watcher's own writes do not set off another modify event
                                    // through this path.
                                    config.load(); // Reload the config if the file has changed
                                    LOGGER.info("Config file " + config.getFilePath() + " changed, reloading config...");
                                } else {
                                    LOGGER.error("Failed to get Config, because of changed path: " + changed + " absolute path: " + absolutePath);
                                }
                            }
                        }
                    }
                    // Without reset() the key stays signalled-but-inactive and this directory
                    // reports no more events.
                    key.reset();  // Reset the key to continue monitoring
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt(); // Restore the interrupted status
                LOGGER.error("Watcher thread interrupted", e);
            } finally {
                try {
                    watchService.close();  // Ensure the WatchService is closed when the watcher stops
                } catch (IOException e) {
                    LOGGER.error("Failed to close WatchService", e);
                }
            }
        }

        /**
         * Returns a collection of all the configurations currently being watched by this {@link ConfigWatcher}.
         *
         * @return A collection of {@link Config} objects representing the configurations being monitored.
         */
        public Collection<Config> getConfigs() {
            return configMap.values().stream()
                    .map(Pair::getLeft)
                    .toList();
        }
    }

}
