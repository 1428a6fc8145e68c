/*
 * Client-side setup that loads client configs once the client is set up. It then registers a
 * config screen for each installed mod that has configs in ConfigTracker. Each screen opens a type
 * selection view built from the mod's logo texture, display name and its configs grouped by type.
 * On quitting a remote server, the synced server configs are unloaded. For a local server this is
 * skipped, because the SERVER_STOPPED listener registered in ConfigAPI also calls onUnloadServer.
 */
package com.evladex.configapi;

import com.evladex.configapi.client.screen.ConfigTypeSelectionScreen;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigEvents;
import com.evladex.configapi.config.ConfigTracker;
import com.evladex.event.EventPriority;
import com.evladex.event.events.client.ClientLifecycleEvent;
import com.evladex.event.events.client.ClientPlayerEvent;
import com.evladex.platform.EnvironmentType;
import com.evladex.platform.Mod;
import com.evladex.platform.Platform;
import com.evladex.platform.annotation.Environment;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

@Environment(EnvironmentType.CLIENT)
public final class ConfigAPIClient {
    private ConfigAPIClient(){}

    public static void registerClient() {
        ClientLifecycleEvent.CLIENT_SETUP.priority(EventPriority.HIGH).register(minecraft -> {
            ConfigEvents.onClientLoad();

            // Screens are registered in a task handed to minecraft.execute, after onClientLoad has
            // already run.
            minecraft.execute(() -> {
                Platform.getMods().forEach((modId, mod) -> {
                    Map<Config.ConfigType, LinkedHashSet<Config>> modConfigs = ConfigTracker.get().getConfigsByModId().get(modId);
                    // Mods with no entry or an empty map get no config screen.
                    if (modConfigs != null && !modConfigs.isEmpty()) {
                        String name = mod.getName();
                        // The logo is resolved once per mod here, not each time the screen opens.
                        Identifier logoLocation = getModLogoLocation(modId);
                        mod.registerConfigScreen((parentScreen) -> new ConfigTypeSelectionScreen(parentScreen, logoLocation, Component.literal(name), modConfigs));
                    }
                });
            });
        });

        ClientPlayerEvent.CLIENT_QUIT.priority(EventPriority.LOW).register((player, packetListener, minecraft) -> {
            if (!(minecraft.isLocalServer()))
                ConfigEvents.onUnloadServer();
        });
    }

    /**
     * Reads the mod's logo file, decodes it as a NativeImage and registers it as a DynamicTexture
     * under modId:mod_logo, then returns that id. If the mod has no logo path, or the path finds
     * no resource, the bundled background texture is returned instead. Each call registers the
     * texture again under the same id.
     */
    public static Identifier getModLogoLocation(String modId) {
        Mod mod = Platform.getMod(modId);
        Optional<String> logoStringPath = mod.getLogoFile(512);

        if (logoStringPath.isPresent()) {
            TextureManager tm = Minecraft.getInstance().getTextureManager();
            Path logoPath = mod.findResource(logoStringPath.get()).orElse(null);

            if (logoPath != null) {
                try (InputStream inputStream = Files.newInputStream(logoPath)) {
                    NativeImage nativeImage = NativeImage.read(inputStream);
                    Identifier textureId = Identifier.fromNamespaceAndPath(modId, "mod_logo");
                    tm.register(textureId, new DynamicTexture(nativeImage.getPixels()::toString, nativeImage));

                    return textureId;
                } catch (IOException e) {
                    // A logo that exists but cannot be read fails with a RuntimeException naming
                    // the mod, rather than falling back to the default texture.
                    throw new RuntimeException("Failed to get and register logo file for the mod id: " + modId, e);
                }
            }
        }

        return Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/logo_background.png");
    }
}
