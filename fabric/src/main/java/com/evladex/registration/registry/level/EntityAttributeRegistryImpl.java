package com.evladex.registration.registry.level;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

/**
 * Fabric implementation of default entity attributes.
 */
public final class EntityAttributeRegistryImpl {
    private EntityAttributeRegistryImpl() {
    }

    public static void register(Supplier<? extends EntityType<? extends LivingEntity>> type, Supplier<AttributeSupplier.Builder> attribute) {
        // Fabric takes the attributes at once, so the entity type must exist by now.
        FabricDefaultAttributeRegistry.register(type.get(), attribute.get());
    }
}
