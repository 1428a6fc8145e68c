/*
 * Static hooks that forward game lifecycle events to the ConfigTracker singleton.
 */
package com.evladex.configapi.config;

import com.evladex.platform.Platform;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelStorageSource;

public final class ConfigEvents {
    private ConfigEvents() {}

    public static void onClientLoad() {
        ConfigTracker.get().loadClientConfigs();
    }

    public static void onEarlyServerLoad(LevelStorageSource.LevelStorageAccess levelStorage) {
        // Server configs here come from the world's Platform.SERVER_CONFIG subpath, taken from
        // level storage rather than from a running server.
        ConfigTracker.get().loadServerConfigs(levelStorage.getLevelPath(Platform.SERVER_CONFIG));
    }

    public static void onServerLoad(MinecraftServer server) {
        ConfigTracker.get().loadServerConfigs(server);
    }

    public static void onUnloadServer() {
        ConfigTracker.get().unloadConfigs(Config.ConfigType.SERVER);
    }

    public static void onServerShutdown() {
        for (Config.ConfigType value : Config.ConfigType.values()) {
            ConfigTracker.get().unloadConfigs(value);
        }

        // Every type is unloaded first, so configs are still tracked while they unload.
        ConfigTracker.get().stopTrackingConfigs();
    }
}
