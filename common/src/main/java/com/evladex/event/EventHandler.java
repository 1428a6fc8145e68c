/*
 * Entry points for registering event handlers on the client, on both sides, and on the server;
 * each body hands off through PlatformHelper.callPlatformMethod, and the NeoForge EventHandlerImpl
 * defines methods with the same names.
 */
package com.evladex.event;

import com.evladex.platform.EnvironmentType;
import com.evladex.platform.PlatformHelper;
import com.evladex.platform.annotation.Environment;

public final class EventHandler {
    private EventHandler() {
    }
    @Environment(EnvironmentType.CLIENT)
    public static void registerClient() {
        PlatformHelper.callPlatformMethod();
    }
    public static void registerCommon() {
        PlatformHelper.callPlatformMethod();
    }
    @Environment(EnvironmentType.SERVER)
    public static void registerServer() {
        PlatformHelper.callPlatformMethod();
    }
}
