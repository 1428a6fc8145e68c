package com.evladex.configapi.config.network;

import com.evladex.configapi.config.ConfigTracker;

import java.util.List;

/**
 * Sends SERVER configs from the server to its clients: one payload per config file.
 */
public final class ConfigNetwork {
    private ConfigNetwork() {}

    public static List<ConfigPacketPayload> getConfigSync() {
        return ConfigTracker.get().getConfigSync().entrySet().stream()
                .map(entry -> new ConfigPacketPayload(entry.getKey(), entry.getValue()))
                .toList();
    }

    public static void acceptSyncedConfigs(String filePath, byte[] contents) {
        ConfigTracker.get().acceptSyncedConfigs(filePath, contents);
    }
}
