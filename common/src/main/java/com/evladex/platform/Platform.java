package com.evladex.configapi;

import com.evladex.configapi.api.EnvironmentType;
import com.evladex.configapi.api.PlatformHelper;
import com.evladex.configapi.forge.PlatformImpl;

import dev.architectury.injectables.annotations.ExpectPlatform;

import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

/**
 * Each static method here forwards to a same-named method on the loader's PlatformImpl class,
 * resolved by PlatformHelper from the calling method's name and argument types.
 */
public final class Platform {
    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static String getPlatformName$architectury() {
        // This one is called directly rather than through PlatformHelper, because PlatformHelper
        // needs the platform name to build the implementation class name.
        return PlatformImpl.getPlatformName$architectury();
    }

    /**
     * Renaming or overloading any forwarding method also requires a matching static method with
     * identical name and parameter types in each PlatformImpl.
     */
    public static EnvironmentType getEnvironment() { return PlatformHelper.callPlatformMethod(); }

    public static Path getConfigDirectory() {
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

    /**
     * Combines the two loader checks; each is resolved separately through PlatformHelper.
     */
    public static boolean isFabricOrQuilt() { return isFabric() || isQuit(); }

    public static boolean isForgeOrNeoForge() { return (isForge() || isNeoForge()); }

    public static MinecraftServer getServer() { return PlatformHelper.callPlatformMethod(); }
}
