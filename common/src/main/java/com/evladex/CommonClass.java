/*
 * Registers the example configs for each side and wires up the event and config hooks through
 * static entry points. The platform entry point calls init first, then clientInit or serverInit
 * depending on the side. init registers the common and server configs before the common hooks,
 * clientInit registers the client config before the client hooks, and serverInit only registers
 * server events.
 */
package com.evladex;

import com.evladex.configapi.ConfigAPI;
import com.evladex.configapi.ConfigAPIClient;
import com.evladex.configapi.config.Config;
import com.evladex.configapi.config.ConfigRegister;
import com.evladex.configapi.example.ClientConfig;
import com.evladex.configapi.example.ExampleConfig;
import com.evladex.configapi.example.ExampleServerConfig;
import com.evladex.event.EventHandler;
import com.evladex.platform.EnvironmentType;
import com.evladex.platform.annotation.Environment;
import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public final class CommonClass {
    public static final String MOD_ID = "configapi";
    public static final Logger LOGGER = LogUtils.getLogger();

    public static void init() {
        // Every registration uses the same mod id and the same path prefix, "configapi/", built
        // from that id; only the config type and the factory differ.
        ConfigRegister.registerConfig(MOD_ID, Config.ConfigType.COMMON, ExampleConfig::new, MOD_ID + '/');
        ConfigRegister.registerConfig(MOD_ID, Config.ConfigType.SERVER, ExampleServerConfig::new, MOD_ID + '/');

        EventHandler.registerCommon();
        ConfigAPI.registerCommon();
    }

    @Environment(EnvironmentType.CLIENT)
    public static void clientInit() {
        ConfigRegister.registerConfig(MOD_ID, Config.ConfigType.CLIENT, ClientConfig::new, MOD_ID + '/');
        ConfigAPIClient.registerClient();
        EventHandler.registerClient();
    }

    @Environment(EnvironmentType.SERVER)
    public static void serverInit() {
        EventHandler.registerServer();
    }
}
