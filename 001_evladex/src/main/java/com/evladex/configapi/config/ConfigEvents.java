package com.evladex.configapi.config;

import com.evladex.platform.Platform;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelStorageSource;

/**
 * The {@code ConfigEvents} class manages configuration events for both client and server
 * environments. It ensures that the appropriate configuration files are loaded or unloaded
 * based on the environment and events triggered. The class is final and private constructor
 * prevents instantiation.
 */
public final class ConfigEvents {
    private ConfigEvents() {}

    /**
     * Loads all client configuration files during the game's load phase. This method triggers
     * the loading of client-side configurations through the {@link ConfigTracker} instance.
     */
    public static void onClientLoad() {
        ConfigTracker.get().loadClientConfigs();
    }

    /**
     * Loads an early version of the server configuration files from the specified world path.
     * This method is called during the early stage of server startup.
     *
     * @param levelStorage The {@link LevelStorageSource.LevelStorageAccess} instance used to access the world's storage.
     */
    public static void onEarlyServerLoad(LevelStorageSource.LevelStorageAccess levelStorage) {
        // Runs before a MinecraftServer exists, so the server config folder is resolved from the
        // world storage. After this runs, the later onServerLoad call returns early because server
        // configs already count as loaded.
        ConfigTracker.get().loadServerConfigs(levelStorage.getLevelPath(Platform.SERVER_CONFIG));
    }

    /**
     * Loads the server configuration files when the server is fully initialized.
     * This method triggers the loading of server-side configurations through the {@link ConfigTracker} instance.
     *
     * @param server The {@link MinecraftServer} instance that represents the running server.
     */
    public static void onServerLoad(MinecraftServer server) {
        // Does nothing if onEarlyServerLoad already loaded server configs for this world.
        ConfigTracker.get().loadServerConfigs(server);
    }

    /**
     * Unloads all configuration files associated with the server. This method is triggered when
     * the server is shutting down.
     */
    public static void onUnloadServer() {
        // Clears the loaded flag, so the next world loads its own server configs again. This is a
        // no-op if server configs were never loaded.
        ConfigTracker.get().unloadConfigs(Config.ConfigType.SERVER);
    }
}
