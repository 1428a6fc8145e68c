// Stand-in for Fabric API (net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry): only what configapi calls.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

public final class FabricDefaultAttributeRegistry {
    private FabricDefaultAttributeRegistry() {
    }

    /** The built attributes become the entity type's defaults, where the game reads them. */
    public static void register(EntityType<? extends LivingEntity> type, AttributeSupplier.Builder builder) {
        DefaultAttributes.SUPPLIERS.put(type, builder.build());
    }
}
