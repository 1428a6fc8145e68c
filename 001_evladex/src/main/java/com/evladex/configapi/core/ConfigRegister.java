/*
 * Collects registered configs per thread, grouped by config type in registration order. Each
 * registration calls the supplier once to create the configurator, adds the resulting Config to
 * the set for its type and logs it. It also records that config's type, configurator and mod id,
 * so the getters report the most recent registration. Because get returns a thread-local instance,
 * configs registered on one thread are not visible through get on another.
 */
package com.evladex.configapi.core;

import com.evladex.configapi.ConfigAPI;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;

public class ConfigRegister {
    private static final ThreadLocal<ConfigRegister> context = ThreadLocal.withInitial(ConfigRegister::new);
    private final EnumMap<Config.ConfigType, Set<Config>> configSets;
    private Config.ConfigType type;
    private IConfigurator configurator;
    private String modId;

    public ConfigRegister() {
        this.configSets = new EnumMap<>(Config.ConfigType.class);
        // Insertion-ordered sets wrapped for synchronized access; whether a repeated registration
        // adds a second entry depends on Config's equality.
        this.configSets.put(Config.ConfigType.CLIENT, Collections.synchronizedSet(new LinkedHashSet<>()));
        this.configSets.put(Config.ConfigType.COMMON, Collections.synchronizedSet(new LinkedHashSet<>()));
        this.configSets.put(Config.ConfigType.SERVER, Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    public void registerConfig(Config.ConfigType type, Supplier<? extends IConfigurator> configuratorSupplier, String modId, String fileName) {
        this.addConfig(new Config(type, configuratorSupplier.get(), modId, fileName));
    }

    public void registerConfig(Config.ConfigType type, Supplier<? extends IConfigurator> configuratorSupplier, String modId) {
        this.addConfig(new Config(type, configuratorSupplier.get(), modId));
    }

    /**
     * Overwrites the recorded type, configurator and mod id on every call, so only the latest
     * registration is remembered there.
     */
    private void addConfig(Config config) {
        this.type = config.getType();
        this.configurator = config.getConfigurator();
        this.modId = config.getModId();
        this.configSets.get(config.getType()).add(config);
        ConfigAPI.LOGGER.info("Registered config for: " + config.getModId() + " as " + config.getFileName());
    }

    public static ConfigRegister get() {
        return context.get();
    }

    /**
     * Returns the live map and sets, not copies.
     */
    public EnumMap<Config.ConfigType, Set<Config>> getConfigs() {
        return this.configSets;
    }

    public Config.ConfigType getType() {
        return this.type;
    }

    public IConfigurator getConfigurator() {
        return this.configurator;
    }

    public String getModId() {
        return this.modId;
    }
}
