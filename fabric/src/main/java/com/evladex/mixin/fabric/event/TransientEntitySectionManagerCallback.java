package com.evladex.mixin.fabric.event;

import com.evladex.event.events.common.EntityEvent;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.core.SectionPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.entity.EntityAccess;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * This class is a Mixin extension that targets the inner class 'Callback' within the
 * {@link net.minecraft.world.level.entity.TransientEntitySectionManager}. It modifies the behavior of the
 * 'onMove' method to trigger a custom event when an entity moves between sections.
 *
 * @param <T> The type of the entity, which must extend {@link EntityAccess}.
 */
@Mixin(targets = "net.minecraft.world.level.entity.TransientEntitySectionManager$Callback")
public class TransientEntitySectionManagerCallback<T extends EntityAccess> {

    @Shadow
    @Final
    private T entity;
    @Shadow
    private long currentSectionKey;

    /**
     * Injects custom logic into the 'onMove' method of
     * {@link net.minecraft.world.level.entity.TransientEntitySectionManager.Callback}.
     * This method is called when an entity moves to a new section and triggers the ENTER_SECTION event
     * to notify listeners of the entity's movement.
     *
     * @param ci The callback info object that allows for modification or cancellation of the method execution.
     * @param packedNewPos The new section position of the entity, represented as a packed long.
     */
    @Inject(method = "onMove", at = @At(value = "FIELD", target = "Lnet/minecraft/world/level/entity/TransientEntitySectionManager$Callback;currentSectionKey:J", opcode = Opcodes.PUTFIELD), slice = @Slice(from = @At(value = "FIELD", target = "Lnet/minecraft/world/level/entity/TransientEntitySectionManager$Callback;currentSectionKey:J", ordinal = 0), to = @At("RETURN")))
    private void onEnterSection(CallbackInfo ci, @Local(ordinal = 0) long packedNewPos) {
        // Injected before currentSectionKey is set to the new section, so currentSectionKey is
        // read here as the section being left. packedNewPos is the first long local of onMove.
        // Holders that are not an Entity fire no event.
        if (entity instanceof Entity realEntity) {
            // SectionPos.of unpacks the long into section x, y and z coordinates.
            SectionPos oldSectionPos = SectionPos.of(this.currentSectionKey);
            SectionPos newSectionPos = SectionPos.of(packedNewPos);
            // Arguments go new section first, then old section, each as x, y, z.
            EntityEvent.ENTER_SECTION.invoker().enterSection(realEntity, newSectionPos.x(), newSectionPos.y(), newSectionPos.z(), oldSectionPos.x(), oldSectionPos.y(), oldSectionPos.z());
        }
    }
}
