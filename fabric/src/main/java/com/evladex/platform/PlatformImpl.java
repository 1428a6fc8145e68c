package com.evladex.platform;

import com.evladex.configapi.ConfigAPI;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

/** Information about the environment the mod is running in. */
public final class PlatformImpl {

    /**
     * Returns the environment the mod is running in.
     *
     * @return the environment the mod is running in.
     */
    public static EnvironmentType getEnvironment() {
        // Any environment other than CLIENT, such as a dedicated server, maps to SERVER.
        return FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT ? EnvironmentType.CLIENT : EnvironmentType.SERVER;
    }

    /**
     * Returns the config directory of the game.
     *
     * @return the config directory of the game.
     */
    public static Path getConfigPath() {
        return FabricLoader.getInstance().getConfigDir();
    }

    /**
     * Config screens registered through Mod.registerConfigScreen, by mod id; Mod Menu reads them
     * through ModMenuCompatibility.
     */
    public static final Map<String, Mod.ConfigScreenProvider> CONFIG_SCREEN_PROVIDERS = new LinkedHashMap<>();

    /** Currently running Minecraft server. */
    public static MinecraftServer SERVER;

    /**
     * Returns the path of the server config files.
     *
     * @param server the Minecraft server.
     * @return the path of the server config files.
     */
    public static Path getServerConfigPath(MinecraftServer server) {
        Path serverConfigPath = server.getWorldPath(Platform.SERVER_CONFIG);
        // A failed creation is only logged. The path is still returned, so callers may get a
        // directory that does not exist.
        if (!Files.isDirectory(serverConfigPath)) {
            try {
                Files.createDirectories(serverConfigPath);
            } catch (IOException e) {
                ConfigAPI.LOGGER.error("Could not create serverconfig directory!", e);
            }
        }
        return serverConfigPath;
    }

    /**
     * Returns whether the mod with passed mod id is installed.
     *
     * @param modId the mod id of the mod to check.
     * @return whether the mod with passed mod id is installed.
     */
    public static boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    /**
     * Returns whether the plugin is running on the fabric platform.
     *
     * @return whether the plugin is running on the fabric platform.
     */
    public static boolean isFabric() {
        return true;
    }

    /**
     * Returns whether the plugin is running on the quilt platform.
     *
     * @return whether the plugin is running on the quilt platform.
     */
    public static boolean isQuit() {
        // Always false on this platform, whatever the loader.
        return false;
    }

    /**
     * Returns whether the plugin is running on the forge platform.
     *
     * @return whether the plugin is running on the forge platform.
     */
    public static boolean isForge() {
        return false;
    }

    /**
     * Returns whether the plugin is running on the neoforge platform.
     *
     * @return whether the plugin is running on the neoforge platform.
     */
    public static boolean isNeoForge() {
        return false;
    }

    /**
     * Returns the currently running Minecraft server, or null if not in game.
     *
     * @return server, or null.
     */
    public static MinecraftServer getServer() {
        // SERVER is the result only outside the client environment. On a client, the value from
        // getServerFromClient always replaces it, even when that value is null.
        MinecraftServer server = null;
        if (SERVER != null) server = SERVER;
        if (Platform.getEnvironment() == EnvironmentType.CLIENT) server = getServerFromClient();
        return server;
    }

    /**
     * Client-only. It is reached only behind the CLIENT check in getServer, so dedicated servers
     * never touch class_310.
     */
    @Environment(EnvType.CLIENT)
    private static MinecraftServer getServerFromClient() {
        return Minecraft.getInstance().getSingleplayerServer();
    }

    public static Map<String, Mod> getMods() {
        Map<String, Mod> mods = new LinkedHashMap<>();
        for (ModContainer container : FabricLoader.getInstance().getAllMods()) {
            mods.put(container.getMetadata().getId(), new FabricMod(container));
        }
        return mods;
    }

    public static Mod getMod(String modId) {
        return new FabricMod(FabricLoader.getInstance().getModContainer(modId).orElseThrow(() -> new RuntimeException("The modId " + modId + " does not exist.")));
    }

    private record FabricMod(ModContainer container) implements Mod {
        @Override
        public String getName() {
            return container.getMetadata().getName();
        }

        @Override
        public Optional<String> getLogoFile(int preferredSize) {
            return container.getMetadata().getIconPath(preferredSize);
        }

        @Override
        public Optional<Path> findResource(String path) {
            return container.findPath(path);
        }

        @Override
        public void registerConfigScreen(ConfigScreenProvider provider) {
            CONFIG_SCREEN_PROVIDERS.put(container.getMetadata().getId(), provider);
        }
    }
}
