/*
 * Forwards an entity type and its attribute builder, both still as suppliers, to
 * PlatformHelper.callPlatformMethod; neither supplier is called here, so neither value has to
 * exist when register runs.
 */
package com.evladex.registration.registry.level;

import com.evladex.platform.PlatformHelper;

import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public final class EntityAttributeRegistry {

    private EntityAttributeRegistry() {
    }

    public static void register(Supplier<? extends EntityType<? extends LivingEntity>> type, Supplier<AttributeSupplier.Builder> attribute) {
        PlatformHelper.callPlatformMethod(type, attribute);
    }
}
