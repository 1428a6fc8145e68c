/*
 * Supplies Mod Menu with config screens. getProvidedConfigScreenFactories copies each registered
 * provider except configapi's into a static map, adding only keys that are not already there, so
 * the first factory for a key is kept. getModConfigScreenFactory reads configapi's configs,
 * grouped by type, and its name once when called, and returns a factory that opens a
 * ConfigTypeSelectionScreen over them.
 */
package com.evladex.compat;

import com.evladex.configapi.ConfigAPIClient;
import com.evladex.configapi.client.screen.ConfigTypeSelectionScreen;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigTracker;
import com.evladex.platform.Mod;
import com.evladex.platform.PlatformImpl;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class ModMenuCompatibility implements ModMenuApi {

    private static final Map<String, ConfigScreenFactory<?>> CONFIG_SCREEN_FACTORIES = new HashMap<>();

    @Override
    public Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        for (Map.Entry<String, Mod.ConfigScreenProvider> entry : PlatformImpl.CONFIG_SCREEN_PROVIDERS.entrySet()) {
            if(!CONFIG_SCREEN_FACTORIES.containsKey(entry.getKey())
                    && !entry.getKey().equals("configapi")) CONFIG_SCREEN_FACTORIES.put(entry.getKey(), entry.getValue()::createConfigScreen);
        }

        // The same map instance is returned on every call, so providers registered since an
        // earlier call are added to it.
        return CONFIG_SCREEN_FACTORIES;
    }

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        Map<Config.ConfigType, LinkedHashSet<Config>> modConfigs = ConfigTracker.get().getConfigsByModId().get("configapi");
        String name = PlatformImpl.getMod("configapi").getName();
        return lastScreen -> new ConfigTypeSelectionScreen(lastScreen, ConfigAPIClient.getModLogoLocation("configapi"), Component.literal(name), modConfigs);
    }
}
