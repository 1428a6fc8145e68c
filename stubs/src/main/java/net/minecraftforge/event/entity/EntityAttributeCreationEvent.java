// Stand-in for Forge (net.minecraftforge.event.entity.EntityAttributeCreationEvent): only what configapi calls.
package net.minecraftforge.event.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

/** Posted on each mod's bus group; collects the default attributes of the mods' entity types. */
public class EntityAttributeCreationEvent extends MutableEvent {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new HashMap<>();

    public static EventBus<EntityAttributeCreationEvent> getBus(BusGroup modBusGroup) {
        return EventBus.create(modBusGroup, EntityAttributeCreationEvent.class);
    }

    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        // Only entries already put in this event count as duplicates here; Forge also throws for
        // an entity type that already has vanilla default attributes.
        if (attributes.putIfAbsent(entity, map) != null) {
            throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
        }
    }

    public Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributes() {
        return attributes;
    }
}
