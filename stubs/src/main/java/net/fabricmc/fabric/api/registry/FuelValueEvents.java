// Stand-in for Fabric API (net.fabricmc.fabric.api.registry.FuelValueEvents): only what configapi calls.
package net.fabricmc.fabric.api.registry;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.level.block.entity.FuelValues;

/** Fired each time the game builds its fuel values. */
public interface FuelValueEvents {
    Event<BuildCallback> BUILD = EventFactory.createArrayBacked(BuildCallback.class, callbacks -> (builder, context) -> {
        for (BuildCallback callback : callbacks) {
            callback.build(builder, context);
        }
    });

    @FunctionalInterface
    interface BuildCallback {
        void build(FuelValues.Builder builder, Context context);
    }

    interface Context {
    }
}
