/*
 * Keeps one shared registry of configs, grouped both by type and by mod id, and loads, saves and
 * hot-reloads them. trackConfig records a config in both groupings, and loads at once only COMMON
 * configs; the other types wait for loadConfigsForType. Each load replaces the config's watcher
 * thread. That thread watches the file's directory and re-reads changed files as properties into
 * the config's values.
 */
package com.evladex.configapi.core;

import com.evladex.configapi.ConfigAPI;
import com.google.common.collect.ImmutableMap;

import java.io.FileReader;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * The ConfigTracker is the configuration manager of the ConfigAPI.
 * It is responsible for tracking, loading, and managing all configuration files
 * registered through ConfigBuilders. The class also establishes a WatchService
 * for each tracked configuration, enabling hot-reloading functionality.
 */
public class ConfigTracker {
    /**
     * The shared instance returned by get(); the constructor is public, so other instances can
     * still be made separately.
     */
    private static final ConfigTracker INSTANCE = new ConfigTracker();
    private final Map<Config, Thread> configThreads = new HashMap<>();
    /**
     * Maps mod id to type to configs in registration order; both inner levels are created lazily
     * in trackConfig.
     */
    private final Map<String, Map<Config.ConfigType, LinkedHashSet<Config>>> configsByMod = new HashMap<>();
    /**
     * The constructor fills all three types, so get(type) in trackConfig and loadConfigsForType
     * finds a set for each of them.
     */
    private final EnumMap<Config.ConfigType, Set<Config>> configSets;

    public static ConfigTracker get() {
        return INSTANCE;
    }

    public ConfigTracker() {
        this.configSets = new EnumMap<>(Config.ConfigType.class);
        this.configSets.put(Config.ConfigType.CLIENT, Collections.synchronizedSet(new LinkedHashSet<>()));
        this.configSets.put(Config.ConfigType.COMMON, Collections.synchronizedSet(new LinkedHashSet<>()));
        this.configSets.put(Config.ConfigType.SERVER, Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    public void trackConfig(Config config) {
        this.configSets.get(config.getType()).add(config);
        // Both groupings are sets, so tracking the same config twice adds no duplicate, though a
        // COMMON config is loaded again.
        Map<Config.ConfigType, LinkedHashSet<Config>> modConfigs = this.configsByMod.computeIfAbsent(config.getModId(), k -> new EnumMap<>(Config.ConfigType.class));
        LinkedHashSet<Config> configs = modConfigs.computeIfAbsent(config.getType(), k -> new LinkedHashSet<>());
        configs.add(config);

        if (config.getType() == Config.ConfigType.COMMON) {
            this.loadConfig(config);
        }
    }

    /**
     * Loads every config of the type; each call starts a new watcher thread per config, and an
     * older thread of that config is interrupted first.
     */
    public void loadConfigsForType(Config.ConfigType type) {
        this.configSets.get(type).forEach(this::loadConfig);
    }

    public void loadConfig(Config config) {
        config.load();
        config.save();

        ConfigAPI.LOGGER.info("The config " + config.getFileName() + " was tracked.");

        // Interrupting first keeps at most one watcher per config in configThreads; the interrupt
        // makes take() throw and ends that thread's run.
        this.stopTrackingConfig(config);
        Thread watcherThread = new Thread(new ConfigWatcher(config));
        watcherThread.start();
        this.configThreads.put(config, watcherThread);
    }

    public void stopTrackingConfig(Config config) {
        Thread watcherThread = this.configThreads.get(config);
        if (watcherThread != null) {
            watcherThread.interrupt();
            this.configThreads.remove(config);
        }
    }

    public Map<String, Map<Config.ConfigType, LinkedHashSet<Config>>> getConfigsByMod() {
        // copyOf copies only the outer map; the inner type maps and sets are the live ones that
        // trackConfig keeps changing.
        return ImmutableMap.copyOf(this.configsByMod);
    }

    public static class ConfigWatcher implements Runnable {
        private final Config config;
        private final Path configFilePath;

        public ConfigWatcher(Config config) {
            this.config = config;
            this.configFilePath = Path.of(config.getConfigFile().getPath());
        }

        @Override
        public void run() {
            // The watch service is closed when the loop ends by an interrupt or an IO error.
            try (WatchService watchService = FileSystems.getDefault().newWatchService()) {
                // A WatchService registers directories, not files, so the parent is watched and
                // events for sibling files are filtered out below.
                this.configFilePath.getParent().register(watchService, StandardWatchEventKinds.ENTRY_MODIFY);

                while (true) {
                    WatchKey key = watchService.take();

                    for (WatchEvent<?> event : key.pollEvents()) {
                        // The event context is the changed entry's name relative to the watched
                        // directory, so it is compared with the file name alone, not the full
                        // path.
                        if (event.kind() == StandardWatchEventKinds.ENTRY_MODIFY && event.context().equals(this.configFilePath.getFileName())) {
                            Properties properties = new Properties();
                            boolean reloadSuccessful = true;

                            try (FileReader reader = new FileReader(this.configFilePath.toFile())) {
                                properties.load(reader);
                            } catch (IOException e) {
                                ConfigAPI.LOGGER.error("Failed to reload config from file " + this.config.getFileName() + ": " + e);
                                reloadSuccessful = false;
                                // A failed read skips applying values for this event only; the
                                // loop goes on and still resets the key.
                                continue;
                            }

                            for (ConfigValueTypes.ConfigValue<?> configValue : this.config.getConfigData().getConfigValues().values()) {
                                String valueAsString = properties.getProperty(configValue.getKey());
                                // A key missing from the file keeps its current value; a value
                                // that fails to parse is logged and also keeps the old value.
                                if (valueAsString != null && !configValue.loadValueFromString(valueAsString)) {
                                    ConfigAPI.LOGGER.error("Failed to reload config for key " + configValue.getKey() + " from file " + this.config.getFileName());
                                    reloadSuccessful = false;
                                }
                            }

                            if (reloadSuccessful) {
                                ConfigAPI.LOGGER.info("Config file " + this.config.getFileName() + " changed, reloading config...");
                            }
                        }
                    }

                    // Without a reset the key is never queued again, so later edits to the file
                    // would go unseen.
                    key.reset();
                }
            } catch (IOException | InterruptedException e) {
                throw new RuntimeException("Failed to register watchService for config" + this.config.getFileName() + " reload: " + e);
            }
        }
    }
}
