package com.evladex.mixin.fabric.event;

import com.evladex.event.events.common.EntityEvent;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The {@code EntityMixin} class is a Mixin that modifies the behavior of
 * {@link net.minecraft.world.entity.Entity} to trigger specific events during entity actions such as
 * hurting clients, mounting, and removing vehicles.
 */
@Mixin(Entity.class)
public abstract class EntityMixin {

    @Shadow
    @Nullable
    private Entity vehicle;

    @Shadow
    public abstract Level level();

    /**
     * Injects into the {@code hurtClient} method to trigger an event when a living entity is hurt on the client.
     * If the event is invoked and returns a false result, the method returns false immediately.
     *
     * @param source The source of the damage.
     * @param cir The callback to modify the return value.
     */
    @Inject(method = "hurtClient", at = @At("HEAD"), cancellable = true)
    private void onHurtClient(DamageSource source, CallbackInfoReturnable<Boolean> cir) {
        // hurtClient has no damage amount, so 0 is passed. A false result makes hurtClient return
        // false without running the vanilla body.
        if (((Entity)(Object)this instanceof LivingEntity hurtEntity) && EntityEvent.LIVING_HURT.invoker().hurt(hurtEntity, source, 0).isFalse()) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Injects into the {@code startRiding} method to trigger an event when an entity starts riding another.
     * If the event is invoked and returns a false result, the entity is moved to its current position
     * and the method returns false.
     *
     * @param entityToRide The entity to be ridden.
     * @param force Whether the riding action is forced.
     * @param sendEventAndTriggers Whether to send event and triggers during the action.
     * @param cir The callback to modify the return value.
     */
    @Inject(method = "startRiding(Lnet/minecraft/world/entity/Entity;ZZ)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;canRide(Lnet/minecraft/world/entity/Entity;)Z", shift = At.Shift.BEFORE), cancellable = true)
    private void onStartRiding(Entity entityToRide, boolean force, boolean sendEventAndTriggers, CallbackInfoReturnable<Boolean> cir) {
        // Fires before the canRide check with the entity being mounted. The value true marks
        // mounting.
        if (EntityEvent.MOUNT.invoker().mount(this.level(), (Entity) (Object) this, entityToRide, true).isFalse()) {
            Entity self = (Entity)(Object)this;
            // Snaps the entity back to its current position, using the previous-tick rotations
            // yRotO and xRotO.
            self.absSnapTo(self.getX(), self.getY(), self.getZ(), self.yRotO, self.xRotO);
            cir.setReturnValue(false);
        }
    }

    /**
     * Injects into the {@code removeVehicle} method to trigger an event when an entity stops riding a vehicle.
     * If the event is invoked and returns a false result, the entity is moved to its current position and the action is canceled.
     *
     * @param info The callback information.
     */
    @Inject(method = "removeVehicle", at = @At(value = "FIELD", target = "Lnet/minecraft/world/entity/Entity;vehicle:Lnet/minecraft/world/entity/Entity;", ordinal = 1, shift = At.Shift.AFTER, opcode = Opcodes.GETFIELD), cancellable = true)
    private void onRemoveVehicle(CallbackInfo info) {
        // Injected just after the second read of the vehicle field, so this.vehicle is read here
        // at that point of removeVehicle. When it is null, no event fires.
        Entity entity = this.vehicle;
        if (entity != null) {
            // The value false marks dismounting. A false result cancels removeVehicle at this point
            // and skips the rest of the method.
            if (EntityEvent.MOUNT.invoker().mount(this.level(), (Entity) (Object) this, entity, false).isFalse()) {
                Entity self = (Entity) (Object) this;
                self.absSnapTo(self.getX(), self.getY(), self.getZ(), self.yRotO, self.xRotO);
                info.cancel();
            }
        }
    }
}
