package com.evladex.configapi.config;

import com.evladex.platform.Platform;
import com.mojang.logging.LogUtils;

import java.io.IOException;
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
 * The {@code ConfigTracker} class manages and tracks configuration files for both client and server sides.
 * It provides methods to load, reload, unload, and synchronize configuration files, and uses a file watcher
 * to monitor configuration changes in real time.
 */
public class ConfigTracker {
    /**
     * Built during class initialization, so the watcher thread starts on the first use of this
     * class.
     */
    private static final ConfigTracker INSTANCE = new ConfigTracker();
    private static final Logger LOGGER = LogUtils.getLogger();

    private final EnumMap<Config.ConfigType, Set<Config>> configSets;
    private final ConcurrentHashMap<String, Map<Config.ConfigType, LinkedHashSet<Config>>> configsByModId;
    private final ConfigWatcher configWatcher;

    /**
     * Set by loadServerConfigs and cleared only by unloadConfigs(SERVER). It makes server configs
     * load once per world.
     */
    private boolean areServerConfigsLoaded = false;

    private ConfigTracker() {
        // The per-type sets come from ConfigRegister; load, reload and unload read only these
        // sets, never configsByModId.
        this.configSets = ConfigRegister.getConfigSets();
        this.configsByModId = new ConcurrentHashMap<>();
        this.configWatcher = new ConfigWatcher().startWatching();
    }

    /**
     * Returns the singleton instance of the {@code ConfigTracker}.
     *
     * @return the singleton instance of {@code ConfigTracker}
     */
    public static ConfigTracker get() {
        return INSTANCE;
    }

    /**
     * Tracks a configuration by its mod ID and type, and loads it if it is a common configuration.
     *
     * @param config the configuration to be tracked
     */
    public synchronized void trackConfig(Config config) {
        // Creates the per-mod map on a mod's first config. A LinkedHashSet keeps registration
        // order and ignores an equal config added twice.
        Map<Config.ConfigType, LinkedHashSet<Config>> modConfigs = configsByModId.computeIfAbsent(config.getModId(), k -> new EnumMap<>(Config.ConfigType.class));
        LinkedHashSet<Config> configs = modConfigs.computeIfAbsent(config.getType(), k -> new LinkedHashSet<>());
        configs.add(config);

        // Only COMMON configs load at registration. CLIENT configs wait for loadClientConfigs, and
        // SERVER configs wait for a world, because their folder depends on it.
        if (config.getType() == Config.ConfigType.COMMON) {
            this.loadConfig(config);
        }
    }

    /**
     * Loads all client-side configurations.
     */
    public void loadClientConfigs() {
        this.loadConfigsForType(Config.ConfigType.CLIENT);
    }

    private void loadConfigsForType(Config.ConfigType type) {
        // Expects configSets to hold an entry for every type; a missing entry throws
        // NullPointerException.
        configSets.get(type).forEach(this::loadConfig);
    }

    /**
     * Loads the specified configuration and sets up file tracking if required.
     *
     * @param config the configuration to be loaded
     */
    public void loadConfig(Config config) {
        // SERVER configs keep the file set in loadServerConfigs; every other type uses the global
        // config folder.
        if (config.getType() != Config.ConfigType.SERVER) {
            config.setConfigFile(Platform.getConfigPath());
        }
        // Saving right after loading writes the loaded state back to the file. If the file is
        // already watched, that write can raise a modify event and a second load.
        config.load();
        config.save();

        if (config.isTracked()) {
            configWatcher.addConfig(config);
        }
    }

    /**
     * Loads all server-side configurations from the specified directory.
     *
     * @param serverConfigDirectory the directory where server configurations are stored
     */
    public void loadServerConfigs(Path serverConfigDirectory) {
        // An early return keeps the first directory used for this world, even if a later call
        // passes a different path.
        if (areServerConfigsLoaded) return;

        configSets.get(Config.ConfigType.SERVER).forEach(config -> {
            config.setConfigFile(serverConfigDirectory.toAbsolutePath());
            // Config data is built only on the first load; an existing ConfigData is reused.
            if (config.getConfigData() == null) {
                config.setConfigData(config.configureConfigData(config.getConfigurator()));
            }
            this.loadConfig(config);

            // loadConfig has already registered tracked configs. Registering the same directory
            // again returns the same WatchKey, and the map entry for the path is replaced.
            if (config.isTracked()) {
                configWatcher.addConfig(config);
            }
        });

        areServerConfigsLoaded = true;
    }

    /**
     * Loads all server-side configurations for the given {@link MinecraftServer}.
     *
     * @param server the Minecraft server instance
     */
    public void loadServerConfigs(MinecraftServer server) {
        this.loadServerConfigs(Platform.getServerConfigPath(server));
    }

    /**
     * Unloads configurations of the specified type, stopping tracking and clearing server configuration data.
     *
     * @param type the type of configurations to unload
     */
    public void unloadConfigs(Config.ConfigType type) {
        // Unloading SERVER when nothing is loaded is a no-op. Other types are always processed.
        if (type == Config.ConfigType.SERVER && !areServerConfigsLoaded) return;

        configSets.get(type).forEach(config -> {
            if (config.isTracked()) {
                this.stopTrackingConfig(config);
            }
            // Runs for every type passed in, not only SERVER.
            config.clearServerConfigData();
        });

        if (type == Config.ConfigType.SERVER) {
            areServerConfigsLoaded = false;
        }
    }

    /**
     * Reloads all configurations of the specified type.
     *
     * @param type the type of configurations to reload
     */
    public void reload(Config.ConfigType type) {
        // Keeps the current file location and watcher registration; only the contents are reread
        // and rewritten.
        configSets.get(type).forEach(config -> {
            config.load();
            config.save();
        });
    }

    /**
     * Stops tracking the specified configuration.
     *
     * @param config the configuration to stop tracking
     */
    public void stopTrackingConfig(Config config) {
        // Logs only if the file was actually being watched.
        if (configWatcher.removeConfig(config)) {
            LOGGER.info("The tracking of config file " + config.getFilePath() + " was stopped.");
        }
    }

    /**
     * Stops tracking all configurations.
     */
    public void stopTrackingConfigs() {
        // shutdownNow interrupts the watcher thread, whose run method then closes the
        // WatchService.
        configWatcher.stopWatching();
    }

    /**
     * Starts tracking all configurations.
     */
    public void startTrackingConfigs() {
        configWatcher.startWatching();
    }

    /**
     * Returns the map of configurations indexed by mod ID and configuration type.
     *
     * @return the map of configurations
     */
    public ConcurrentHashMap<String, Map<Config.ConfigType, LinkedHashSet<Config>>> getConfigsByModId() {
        return configsByModId;
    }

    /**
     * Updates configuration data from raw bytes for a specific file.
     *
     * @param fileName the file path of the configuration
     * @param data the raw configuration data in byte format
     */
    public void acceptSyncedConfigs(String fileName, byte[] data) {
        // Matched among the registered SERVER configs, watched or not, which a client of a remote
        // server does not watch. An unknown fileName is ignored.
        for (Config config : configSets.get(Config.ConfigType.SERVER)) {
            if (config.getFilePath().equals(fileName)) {
                // Decodes with the platform default charset, which must match the encoding the
                // sender used.
                String configData = new String(data);
                // Data unloaded with the server configs is built again, as loadServerConfigs does.
                if (config.getConfigData() == null) {
                    config.setConfigData(config.configureConfigData(config.getConfigurator()));
                }
                ConfigData newConfigData = config.getConfigData().parseConfigData(configData);
                config.setConfigData(newConfigData);
                break;
            }
        }
    }

    /**
     * Returns a map of server configuration files and their content as byte arrays.
     * This method is specifically used for server-to-client configuration synchronization.
     * It collects and maps the file paths of server configurations to their byte content.
     *
     * @return a map where the key is the file path of the server configuration and the value is the byte content of the file.
     * @throws RuntimeException if an IOException occurs while trying to read the server configuration files.
     */
    public Map<String, byte[]> getConfigSync() {
        // One unreadable file aborts the whole map. Two configs with the same file path make toMap
        // throw IllegalStateException.
        return configSets.get(Config.ConfigType.SERVER)
                .stream()
                .collect(Collectors.toMap(
                        Config::getFilePath,
                        config -> {
                            try {
                                return Files.readAllBytes(config.getConfigFile().toPath());
                            } catch (IOException e) {
                                throw new RuntimeException("Failed syncing config! Config file " + config + " does not exist! This can happen, if the server tries to get the config file data before the file is created. Just join again.", e);
                            }
                        }
                ));
    }

    /**
     * A class that watches for changes in the configuration files using a {@link WatchService}.
     * If changes are detected, the respective configuration is reloaded.
     */
    public static class ConfigWatcher implements Runnable {
        private WatchService watchService;
        private ExecutorService executorService;
        private final ConcurrentHashMap<Path, Pair<Config, WatchKey>> configMap;

        /**
         * Constructs a new {@code ConfigWatcher}.
         */
        public ConfigWatcher() {
            try {
                this.watchService = FileSystems.getDefault().newWatchService();
            } catch (IOException e) {
                throw new RuntimeException("Failed to create WatchService", e);
            }
            this.executorService = Executors.newSingleThreadExecutor();
            this.configMap = new ConcurrentHashMap<>();
        }

        /**
         * Adds a configuration to the watcher, registering its file for change monitoring.
         *
         * @param config the configuration to add for monitoring
         */
        public void addConfig(Config config) {
            // A WatchService can only watch directories, so the parent directory is registered.
            // Only modify events are watched.
            Path configPath = config.getConfigFile().toPath();
            try {
                WatchKey watchKey = configPath.getParent().register(watchService, StandardWatchEventKinds.ENTRY_MODIFY);
                configMap.put(configPath, Pair.of(config, watchKey));
            } catch (IOException e) {
                throw new RuntimeException("Failed to register path: " + configPath.getParent() + " for config file: " + config.getFilePath(), e);
            }
        }

        /**
         * Removes a configuration from the watcher, canceling its file monitoring.
         *
         * @param config the configuration to remove
         * @return {@code true} if the configuration was successfully removed, otherwise {@code false}
         */
        public boolean removeConfig(Config config) {
            Path configPath = config.getConfigFile().toPath();
            // The WatchKey belongs to the directory and is shared by every config file in it, so
            // it is cancelled only once no other watched config is left there.
            Pair<Config, WatchKey> pair = configMap.remove(configPath);
            if (pair != null) {
                if (configMap.values().stream().noneMatch(other -> other.getRight() == pair.getRight())) {
                    pair.getRight().cancel();
                }
                return true;
            }
            return false;
        }

        /**
         * Starts the configuration watcher.
         *
         * @return the {@code ConfigWatcher} instance for chaining
         */
        public ConfigWatcher startWatching() {
            // After stopWatching the executor is shut down and its thread has closed the watch
            // service, so both are made again and every watched config is registered anew.
            if (executorService.isShutdown()) {
                try {
                    watchService = FileSystems.getDefault().newWatchService();
                } catch (IOException e) {
                    throw new RuntimeException("Failed to create WatchService", e);
                }
                executorService = Executors.newSingleThreadExecutor();
                configMap.values().forEach(pair -> addConfig(pair.getLeft()));
            }
            executorService.submit(this);
            return this;
        }

        /**
         * Stops the configuration watcher.
         */
        public void stopWatching() {
            executorService.shutdownNow();
        }

        @Override
        public void run() {
            // The service this thread started with; a later startWatching makes a new one.
            WatchService watchService = this.watchService;
            try {
                WatchKey key;
                // take() blocks and never returns null. The loop ends only by interruption or an
                // exception.
                while ((key = watchService.take()) != null) {
                    for (WatchEvent<?> event : key.pollEvents()) {
                        if (event.kind() == StandardWatchEventKinds.ENTRY_MODIFY) {
                            Path changed = (Path) event.context();
                            // The event context is the bare file name. It is resolved against the
                            // watched directory so it can match a stored key, which works only if
                            // that key is an absolute path in the same form.
                            Path absolutePath = ((Path) key.watchable()).resolve(changed).toAbsolutePath();

                            if (configMap.containsKey(absolutePath)) {
                                Config config = configMap.get(absolutePath).getLeft();
                                if (config != null) {
                                    config.load();
                                    LOGGER.info("Config file " + config.getFilePath() + " changed, reloading config...");
                                } else {
                                    LOGGER.error("Failed to get Config, because of changed path: " + changed + " absolute path: " + absolutePath);
                                }
                            }
                        }
                    }
                    // Without reset, the key stops delivering further events for this directory.
                    key.reset();
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag that was cleared when InterruptedException was
                // thrown.
                Thread.currentThread().interrupt();
                LOGGER.error("Watcher thread interrupted", e);
            } finally {
                try {
                    watchService.close();
                } catch (IOException e) {
                    LOGGER.error("Failed to close WatchService", e);
                }
            }
        }

        /**
         * Returns the list of all currently tracked configurations.
         *
         * @return a collection of tracked configurations
         */
        public Collection<Config> getConfigs() {
            // Returns an unmodifiable snapshot; later changes to the watcher do not affect it.
            return configMap.values().stream().map(Pair::getLeft).toList();
        }
    }
}
