/*
 * Declares platform-neutral entry points; most bodies forward to
 * PlatformHelper.callPlatformMethod, which finds the same-named static method on a class named
 * PlatformImpl and invokes it with the same arguments. Only the two combined loader checks and the
 * SERVER_CONFIG constant are computed here.
 */
package com.evladex.platform;

import com.evladex.mixin.accessor.LevelResourceAccessor;

import java.nio.file.Path;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;

public final class Platform {
    /**
     * A level resource named serverconfig, built through the configapi$create accessor.
     */
    public static final LevelResource SERVER_CONFIG = LevelResourceAccessor.configapi$create("serverconfig");

    /**
     * Each forwarder must call callPlatformMethod directly, because the helper picks the target
     * method from the name of the calling frame.
     */
    public static EnvironmentType getEnvironment() { return PlatformHelper.callPlatformMethod(); }

    public static Path getConfigPath() {
        return PlatformHelper.callPlatformMethod();
    }

    public static Path getServerConfigPath(MinecraftServer server) {
        return PlatformHelper.callPlatformMethod(server);
    }

    public static boolean isModLoaded(String modid) {
        return PlatformHelper.callPlatformMethod(modid);
    }

    public static boolean isFabric() {
        return PlatformHelper.callPlatformMethod();
    }

    public static boolean isQuit() {
        return PlatformHelper.callPlatformMethod();
    }

    public static boolean isForge() {
        return PlatformHelper.callPlatformMethod();
    }

    public static boolean isNeoForge() {
        return PlatformHelper.callPlatformMethod();
    }

    public static boolean isFabricOrQuilt() { return isFabric() || isQuit(); }

    public static boolean isForgeOrNeoForge() { return (isForge() || isNeoForge()); }

    public static MinecraftServer getServer() { return PlatformHelper.callPlatformMethod(); }

    /**
     * Every loaded mod by its mod id.
     */
    public static Map<String, Mod> getMods() { return PlatformHelper.callPlatformMethod(); }

    public static Mod getMod(String modId) { return PlatformHelper.callPlatformMethod(modId); }
}
