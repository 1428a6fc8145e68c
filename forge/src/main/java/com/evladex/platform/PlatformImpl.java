/*
 * Answers the platform queries for Forge by delegating to FML: the client or server side, the
 * config directories, the loader flags, the running server and the loaded mods. Mods are exposed
 * through ForgeMod, a record that wraps a ModContainer and reads its name, logo and resources from
 * the container's mod info. It also registers a config screen through Forge's extension point.
 */
package com.evladex.platform;

import com.evladex.configapi.ConfigAPI;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.server.ServerLifecycleHooks;

public final class PlatformImpl {

    public static EnvironmentType getEnvironment() {
        // Dedicated servers report SERVER; COMMON is never returned here.
        return FMLLoader.getDist().isClient() ? EnvironmentType.CLIENT : EnvironmentType.SERVER;
    }

    public static Path getConfigPath() {
        // This is the global config directory, shared by all worlds.
        return FMLPaths.CONFIGDIR.get();
    }

    public static Path getServerConfigPath(MinecraftServer server) {
        // The directory is resolved inside the given server's world save folder, so each world
        // gets its own config directory.
        Path serverConfig = server.getWorldPath(Platform.SERVER_CONFIG);
        // A directory creation failure is only logged; the path is still returned, so callers may
        // find it missing.
        if (!Files.isDirectory(serverConfig)) {
            try {
                // createDirectories also creates any missing parent directories.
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

    /**
     * The loader flags are constants for this build: only isForge returns true.
     */
    public static boolean isFabric() {
        return false;
    }

    public static boolean isQuit() {
        return false;
    }

    public static boolean isForge() {
        return true;
    }

    public static boolean isNeoForge() {
        return false;
    }

    public static MinecraftServer getServer() {
        // May be null when no server is running, such as on the client title screen.
        return ServerLifecycleHooks.getCurrentServer();
    }

    public static Map<String, Mod> getMods() {
        Map<String, Mod> mods = new LinkedHashMap<>();
        // A new map is built on every call, and its iteration order follows the order in which
        // ModList visits the containers.
        ModList.get().forEachModContainer((modId, container) -> mods.put(modId, new ForgeMod(container)));
        return mods;
    }

    public static Mod getMod(String modId) {
        // An unknown id throws a RuntimeException with the id in the message, instead of returning
        // an empty result.
        return new ForgeMod(ModList.get().getModContainerById(modId).orElseThrow(() -> new RuntimeException("The modId " + modId + " does not exist.")));
    }

    private record ForgeMod(ModContainer container) implements Mod {
        @Override
        public String getName() {
            return container.getModInfo().getDisplayName();
        }

        @Override
        public Optional<String> getLogoFile(int preferredSize) {
            // Returns the logo path exactly as the mod's metadata declares it.
            return container.getModInfo().getLogoFile();
        }

        @Override
        public Optional<Path> findResource(String path) {
            // The path is resolved inside the mod's own file, and the exists filter turns a
            // resource that is not there into an empty Optional.
            return Optional.of(container.getModInfo().getOwningFile().getFile().findResource(path)).filter(Files::exists);
        }

        @Override
        public void registerConfigScreen(ConfigScreenProvider provider) {
            // The Minecraft argument Forge passes in is dropped, so the provider receives only the
            // parent screen.
            container.registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                    () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> provider.createConfigScreen(parent)));
        }
    }
}
