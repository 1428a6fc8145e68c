/*
 * Fabric entry point that forwards the loader's common, client and dedicated-server initialization
 * callbacks to CommonClass; the Environment annotations tie each side's callback to its own
 * environment.
 */
package com.evladex;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.api.ModInitializer;

public final class FabricClass implements ModInitializer, ClientModInitializer, DedicatedServerModInitializer {

    @Override
    public void onInitialize() {
        CommonClass.init();
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void onInitializeClient() {
        CommonClass.clientInit();
    }

    @Environment(EnvType.SERVER)
    @Override
    public void onInitializeServer() {
        CommonClass.serverInit();
    }
}
