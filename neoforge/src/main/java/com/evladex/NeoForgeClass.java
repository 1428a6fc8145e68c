package com.evladex;

import com.evladex.hooks.EventBusHooks;
import com.evladex.registration.registry.level.biome.BiomeModificationRegistry;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod(CommonClass.MOD_ID)
public final class NeoForgeClass {

    /**
     * The mod bus is stored first, so the library's mod-bus listeners find it; common setup runs
     * before the side-specific init, which depends on the configs it registers.
     */
    public NeoForgeClass(IEventBus bus, Dist dist, ModContainer container) {
        EventBusHooks.putModEventBus(CommonClass.MOD_ID, bus);
        CommonClass.init();
        if (dist.isClient()) CommonClass.clientInit();
        if (dist.isDedicatedServer()) CommonClass.serverInit();

        // An empty modifier is still registered, because the debug message notes a datapack error
        // without it.
        BiomeModificationRegistry.addProperties((context, modifiableProperties) ->
                CommonClass.LOGGER.debug("Add nothing to the BiomeModificationRegistry, to prevent a datapack error."));
    }
}
