/*
 * Collects pairs of entity-type and attribute-builder suppliers. When EntityAttributeCreationEvent
 * fires on the "configapi" bus group, it builds each attribute set and puts it into the event in
 * registration order.
 */
package com.evladex.registration.registry.level;

import com.evladex.hooks.EventBusGroupHooks;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

/**
 * Holds entity attributes until Forge asks for them; the suppliers are called only then.
 */
public final class EntityAttributeRegistryImpl {

    private EntityAttributeRegistryImpl() {
    }

    /**
     * Keyed by supplier object, so putting the same supplier again replaces its builder but keeps
     * its first position.
     */
    private static final Map<Supplier<? extends EntityType<? extends LivingEntity>>, Supplier<AttributeSupplier.Builder>> ATTRIBUTES = new LinkedHashMap<>();

    static {
        // Without that bus group no listener is added, and nothing is delivered.
        EventBusGroupHooks.ifAvailable("configapi", EntityAttributeCreationEvent::getBus, bus -> bus.addListener(event ->
                ATTRIBUTES.forEach((type, attribute) -> event.put(type.get(), attribute.get().build()))));
    }

    public static void register(Supplier<? extends EntityType<? extends LivingEntity>> type, Supplier<AttributeSupplier.Builder> attribute) {
        ATTRIBUTES.put(type, attribute);
    }
}
