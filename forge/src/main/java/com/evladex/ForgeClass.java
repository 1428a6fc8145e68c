/*
 * Forge entry point for the configapi mod: it stores the mod bus group under "configapi", runs the
 * common setup, and then runs the client or the dedicated-server setup depending on the running
 * distribution. Last, it registers a biome modification that only logs.
 */
package com.evladex;

import com.evladex.hooks.EventBusGroupHooks;
import com.evladex.registration.registry.level.biome.BiomeModificationRegistry;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;

@Mod("configapi")
public final class ForgeClass {
    public ForgeClass(FMLJavaModLoadingContext context) {
        // Stored first so the setup calls that follow can look up the mod bus by the "configapi"
        // key.
        EventBusGroupHooks.putModEventBus("configapi", context.getModBusGroup());

        // Run our common setup.
        CommonClass.init();

        // A distribution is either client or dedicated server, so exactly one of these two blocks
        // runs.
        if (FMLLoader.getDist().isClient()) {
            CommonClass.clientInit();
        }

        if (FMLLoader.getDist().isDedicatedServer()) {
            CommonClass.serverInit();
        }

        // Add nothing to prevent a datapack error
        BiomeModificationRegistry.addProperties((biomeContext, mutable) -> CommonClass.LOGGER.debug("Add nothing to the BiomeModificationRegistry, to prevent a datapack error."));
    }
}
