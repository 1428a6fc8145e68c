/*
 * Connects NeoForge's mod list to the config screens: for each mod with tracked configs it
 * registers a screen factory that opens a type-selection screen, titled with the mod's display
 * name and showing its logo. The logo is read from the mod's own resource pack and registered as a
 * dynamic texture, and a bundled image is used when no logo is declared or found.
 */
package com.evladex.configapi.neoforge;

import com.evladex.configapi.client.screen.ConfigTypeSelectionScreen;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigTracker;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.IoSupplier;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.resource.ResourcePackLoader;

public final class ConfigAPIImpl {
    /**
     * Throws when the mod id is unknown or has no resource pack; an IOException while reading the
     * logo is rethrown unchecked.
     */
    public static ResourceLocation getModLogoLocation(String modId) {
        ModContainer container = ModList.get().getModContainerById(modId)
                .orElseThrow(() -> new RuntimeException("The modId " + modId + " does not exist."));

        if (container.getModInfo().getLogoFile().isPresent()) {
            String logoFile = container.getModInfo().getLogoFile().get();

            TextureManager tm = Minecraft.getInstance().getTextureManager();
            NativeImage nativeImage = null;

            Pack.ResourcesSupplier resourcePack = ResourcePackLoader.getPackFor(modId)
                    .orElseThrow(() -> new RuntimeException("The modId " + modId + " does not exit"));
            // The pack stays open only for the read and is closed by try-with-resources; the
            // decoded NativeImage outlives it and is handed to the texture.
            try (PackResources packResources = resourcePack.openPrimary(new PackLocationInfo(
                    "mod:" + modId,
                    Component.empty(),
                    PackSource.BUILT_IN,
                    Optional.empty()
            ))) {
                IoSupplier<InputStream> logoResource = packResources.getRootResource(logoFile);
                if (logoResource != null) {
                    nativeImage = NativeImage.read(logoResource.get());
                }
            } catch (IOException e) {
                throw new RuntimeException("Failed to get Root Resource", e);
            }

            if (nativeImage != null) {
                // Every mod's logo goes under <modId>:modlogo, so calling this again for the same
                // mod registers a new texture under the same id.
                ResourceLocation textureId = ResourceLocation.fromNamespaceAndPath(modId, "modlogo");
                tm.register(textureId, new DynamicTexture(nativeImage.getPixels()::toString, nativeImage));
                return textureId;
            }

        }
        // Reached when the mod declares no logo or its pack has no such root file.
        return ResourceLocation.fromNamespaceAndPath("configapi", "textures/gui/widget/logo_background.png");
    }

    public static boolean createConfigScreen() {
        AtomicBoolean isCreated = new AtomicBoolean(false);

        ModList.get().forEachModContainer((modId, modContainer) -> {
            // Fetched from the tracker for each mod visited; mods with no entry or an empty map
            // get no factory.
            Map<String, Map<Config.ConfigType, LinkedHashSet<Config>>> configs = ConfigTracker.get().getConfigsByMod();

            Map<Config.ConfigType, LinkedHashSet<Config>> modConfigs = configs.get(modId);
            if (modConfigs != null && !modConfigs.isEmpty()) {
                String displayName = modContainer.getModInfo().getDisplayName();
                // The logo is resolved at registration time, so the factory reuses one texture id
                // each time the screen opens.
                ResourceLocation logoLocation = getModLogoLocation(modId);

                modContainer.registerExtensionPoint(IConfigScreenFactory.class, (container, parentScreen) -> {
                    ConfigTypeSelectionScreen configTypeSelectionScreen = new ConfigTypeSelectionScreen(parentScreen, logoLocation, Component.literal(displayName), modConfigs);
                    isCreated.set(true);
                    return configTypeSelectionScreen;
                });

            }
        });

        return isCreated.get();
    }
}
