/*
 * Connects the shared config system to Forge's lifecycle. The constructor runs common
 * initialization and attaches listeners: setup events come from the mod bus, and server and player
 * events come from the global Forge bus. Client setup loads client configs and then registers
 * config screens. Common setup registers the packet handler. On server start, server configs load;
 * each player who logs in receives the sync buffers; when the server stops, the server configs are
 * unloaded.
 */
package com.evladex.configapi.forge;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.client.screen.ConfigTypeSelectionScreen;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigEvents;
import com.evladex.configapi.config.ConfigNetwork;
import com.evladex.configapi.config.ConfigTracker;
import com.evladex.configapi.forge.network.ForgePacketHandler;
import com.evladex.configapi.platform.Services;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("configapi")
public class ConfigAPIForge {
    
    public ConfigAPIForge() {
        // Common initialization runs before any listener is attached, so it finishes before any of
        // these events can reach this class.
        ConfigAPI.init();

        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::onClientSetup);
        modEventBus.addListener(this::onCommonSetup);

        MinecraftForge.EVENT_BUS.addListener(this::onServerAboutToStart);
        MinecraftForge.EVENT_BUS.addListener(this::onPlayerLoggedIn);
        MinecraftForge.EVENT_BUS.addListener(this::onServerStopped);
    }

    private void onClientSetup(final FMLClientSetupEvent event) {
        ConfigEvents.onClientLoad();

        // Screen registration reads the tracker, so it runs only after onClientLoad has finished.
        createConfigScreen();
    }

    private void onCommonSetup(final FMLCommonSetupEvent event) {
        // Registering during common setup ensures the channel exists before any login handler
        // sends sync packets.
        ForgePacketHandler.register();
    }

    private void onServerAboutToStart(ServerAboutToStartEvent event) {
        ConfigEvents.onServerLoad(event.getServer());
    }

    private void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players are sent packets; the pattern match both filters and casts.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            List<FriendlyByteBuf> configData = ConfigNetwork.getConfigSync();
            if (!configData.isEmpty())
                for (FriendlyByteBuf buf : configData)
                    ForgePacketHandler.sendToPlayer(new ForgePacketHandler.ConfigSyncPacket(buf), serverPlayer);
        }
    }

    private void onServerStopped(ServerStoppedEvent event) {
        ConfigEvents.onUnloadServer();
    }

    // Registers a config screen for every loaded mod that has configs tracked
    @OnlyIn(Dist.CLIENT)
    public static void createConfigScreen() {
        ModList.get().forEachModContainer((modId, modContainer) -> {
            // Mods with no entry in the tracker, or with an empty one, get no factory, so Forge
            // keeps its default behaviour for them.
            Map<String, Map<Config.ConfigType, LinkedHashSet<Config>>> map = ConfigTracker.get().getConfigsByMod();
            Map<Config.ConfigType, LinkedHashSet<Config>> modConfigs = map.get(modId);
            if (modConfigs != null && !modConfigs.isEmpty()) {
                String modName = modContainer.getModInfo().getDisplayName();
                // The textures and display name are resolved once here and captured by the
                // factory, which reuses them each time the screen is opened.
                ResourceLocation backgroundTexture = Services.CONFIG_SCREEN.getBackgroundTexture(modId);
                ResourceLocation listBackgroundTexture = Services.CONFIG_SCREEN.getListBackgroundTexture(modId);
                ResourceLocation modLogoLocation = Services.CONFIG_SCREEN.getModLogoLocation(modId);
                modContainer.registerExtensionPoint(
                        ConfigScreenHandler.ConfigScreenFactory.class, () -> new ConfigScreenHandler.ConfigScreenFactory((mc, screen) ->
                            new ConfigTypeSelectionScreen(screen, backgroundTexture, listBackgroundTexture, modLogoLocation, Component.m_237113_(modName), modConfigs)
                        ));
            }
        });
    }
}
