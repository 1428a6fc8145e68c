package com.evladex.configapi.neoforge;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.api.EnvironmentType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PlatformImpl {

    public static String getPlatformName$architectury() {
        return "neoforge";
    }

    public static EnvironmentType getEnvironment() {
        // Dedicated servers report SERVER; COMMON is never returned here.
        return FMLLoader.getDist().isClient() ? EnvironmentType.CLIENT : EnvironmentType.SERVER;
    }

    public static Path getConfigDirectory() {
        return FMLPaths.CONFIGDIR.get();
    }

    /**
     * Server configs live in a "serverconfig" folder inside each world's save directory.
     */
    public static final LevelResource SERVER_CONFIG = new LevelResource("serverconfig");

    public static Path getServerConfigPath(MinecraftServer server) {
        Path serverConfig = server.getWorldPath(SERVER_CONFIG);
        // A directory creation failure is only logged; the path is still returned, so callers may
        // find it missing.
        if (!Files.isDirectory(serverConfig)) {
            try {
                Files.createDirectories(serverConfig);
            } catch (IOException e) {
                ConfigAPI.LOGGER.error("Could not create serverconfig directory!", e);
            }
        }
        return serverConfig;
    }

    public static boolean isModLoaded(String modid) {
        return ModList.get().isLoaded(modid);
    }

    public static boolean isFabric() {
        return false;
    }

    /**
     * Spelled isQuit to match the Platform method name, which PlatformHelper resolves by exact
     * name.
     */
    public static boolean isQuit() {
        return false;
    }

    public static boolean isForge() {
        return false;
    }

    public static boolean isNeoForge() {
        return true;
    }

    public static MinecraftServer getServer() {
        // May be null when no server is running, such as on the client title screen.
        return ServerLifecycleHooks.getCurrentServer();
    }
}
