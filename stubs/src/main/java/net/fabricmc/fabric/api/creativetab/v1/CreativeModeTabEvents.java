// Stand-in for Fabric API (net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents): only what configapi calls.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

public final class CreativeModeTabEvents {
    private static final Map<ResourceKey<CreativeModeTab>, Event<ModifyOutput>> TAB_EVENTS = new ConcurrentHashMap<>();

    private CreativeModeTabEvents() {
    }

    /** One event per tab key, fired while that tab's contents are built. */
    public static Event<ModifyOutput> modifyOutputEvent(ResourceKey<CreativeModeTab> resourceKey) {
        return TAB_EVENTS.computeIfAbsent(resourceKey, key -> EventFactory.createArrayBacked(ModifyOutput.class, callbacks -> output -> {
            for (ModifyOutput callback : callbacks) {
                callback.modifyOutput(output);
            }
        }));
    }

    @FunctionalInterface
    public interface ModifyOutput {
        void modifyOutput(FabricCreativeModeTabOutput output);
    }
}
