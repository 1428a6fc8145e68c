// Stand-in for Forge (net.minecraftforge.client.event.EntityRenderersEvent): only what configapi calls.
package net.minecraftforge.client.event;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

public abstract class EntityRenderersEvent extends MutableEvent {
    /** Posted on each mod's bus group on the client to give model layers their definitions. */
    public static class RegisterLayerDefinitions extends EntityRenderersEvent {
        private final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();

        public static EventBus<RegisterLayerDefinitions> getBus(BusGroup modBusGroup) {
            return EventBus.create(modBusGroup, RegisterLayerDefinitions.class);
        }

        public void registerLayerDefinition(ModelLayerLocation layerLocation, Supplier<LayerDefinition> supplier) {
            layers.put(layerLocation, supplier);
        }

        public Supplier<LayerDefinition> getLayerDefinition(ModelLayerLocation layerLocation) {
            return layers.get(layerLocation);
        }
    }
}
