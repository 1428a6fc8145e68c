/*
 * Answers platform queries for the NeoForge loader: the side, config folders, the running server,
 * which loader this is and the loaded mods. Each method reads NeoForge's loader services
 * (FMLLoader, FMLPaths, ModList, ServerLifecycleHooks) when called, so nothing is cached between
 * calls. Mods are wrapped in a record that adapts a NeoForge mod container to the mod's own Mod
 * interface.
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
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PlatformImpl {

    public static EnvironmentType getEnvironment() {
        // Dedicated servers report SERVER; COMMON is never returned here.
        return FMLLoader.getDist().isClient() ? EnvironmentType.CLIENT : EnvironmentType.SERVER;
    }

    /**
     * The global config folder, shared by every world, unlike the per-world server config path
     * below.
     */
    public static Path getConfigPath() {
        return FMLPaths.CONFIGDIR.get();
    }

    public static Path getServerConfigPath(MinecraftServer server) {
        Path serverConfig = server.getWorldPath(Platform.SERVER_CONFIG);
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

    /**
     * NeoForge counts as a separate loader from Forge here, so isForge is false while isNeoForge
     * is true.
     */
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

    public static Map<String, Mod> getMods() {
        // LinkedHashMap keeps the order in which ModList walks the containers, and each value
        // wraps its container.
        Map<String, Mod> mods = new LinkedHashMap<>();
        ModList.get().forEachModContainer((modId, container) -> mods.put(modId, new NeoForgeMod(container)));
        return mods;
    }

    public static Mod getMod(String modId) {
        // An unknown mod id throws instead of returning null.
        return new NeoForgeMod(ModList.get().getModContainerById(modId).orElseThrow(() -> new RuntimeException("The modId " + modId + " does not exist.")));
    }

    private record NeoForgeMod(ModContainer container) implements Mod {
        @Override
        public String getName() {
            return container.getModInfo().getDisplayName();
        }

        @Override
        public Optional<String> getLogoFile(int preferredSize) {
            return container.getModInfo().getLogoFile();
        }

        @Override
        public Optional<Path> findResource(String path) {
            // The exists filter turns a path with no file behind it into an empty Optional.
            return Optional.of(container.getModInfo().getOwningFile().getFile().findResource(path)).filter(Files::exists);
        }

        @Override
        public void registerConfigScreen(ConfigScreenProvider provider) {
            // NeoForge's config button calls this factory, and only the parent screen is passed on
            // to the provider.
            container.registerExtensionPoint(IConfigScreenFactory.class, (modContainer, parent) -> provider.createConfigScreen(parent));
        }
    }
}
