/*
 * Abstracts loader-specific queries: loaded mods, config paths, the current side and which loader
 * is running. Every loader check defaults to false, so an implementation overrides only its own,
 * and the combined checks are derived from those overrides.
 */
package com.evladex.configapi.platform.services;

import com.evladex.configapi.api.Environment;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

public interface IPlatformHelper {
    boolean isModLoaded(String modId);

    Path getConfigDirectory();

    /**
     * Takes the running server, so the path can depend on that server instance.
     */
    Path getServerConfigPath(MinecraftServer server);

    Environment getEnvironment();

    default boolean isFabric() {
        return false;
    }

    default boolean isQuilt() {
        return false;
    }

    default boolean isForge() {
        return false;
    }

    default boolean isNeoForge() {
        return false;
    }

    default boolean isFabricOrQuilt() {
        return this.isFabric() || this.isQuilt();
    }

    default boolean isForgeOrNeoForge() {
        return this.isForge() || this.isNeoForge();
    }
}
