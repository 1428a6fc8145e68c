// Stand-in for Minecraft (net.minecraft.world.entity.Entity): only what configapi calls.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityAccess;
import net.minecraft.world.level.entity.EntityInLevelCallback;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class Entity implements EntityAccess {
    private final EntityType<?> type;
    private Level level;
    private Vec3 position = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    @Nullable
    private RemovalReason removalReason;
    @Nullable
    private Entity vehicle;
    private EntityInLevelCallback levelCallback = EntityInLevelCallback.NULL;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return this.type;
    }

    public Level level() {
        return this.level;
    }

    public RegistryAccess registryAccess() {
        return this.level().registryAccess();
    }

    public Vec3 position() {
        return this.position;
    }

    public double getX() {
        return this.position.x;
    }

    public double getY() {
        return this.position.y;
    }

    public double getZ() {
        return this.position.z;
    }

    @Override
    public BlockPos blockPosition() {
        return BlockPos.containing(this.getX(), this.getY(), this.getZ());
    }

    public float getYRot() {
        return this.yRot;
    }

    public float getXRot() {
        return this.xRot;
    }

    public void absSnapTo(double x, double y, double z, float yRot, float xRot) {
        Vec3 position = new Vec3(x, y, z);
        if (!position.equals(this.position)) {
            this.position = position;
            // The level that holds the entity follows the move (e.g. into another section).
            this.levelCallback.onMove();
        }
        // The game wraps yaw by 360 and clamps pitch to -90..90; this stub stores both as given,
        // so a yaw of 450 stays 450.
        this.yRot = yRot;
        this.xRot = xRot;
        this.yRotO = yRot;
        this.xRotO = xRot;
    }

    @Override
    public void setLevelCallback(EntityInLevelCallback levelCallback) {
        this.levelCallback = levelCallback;
    }

    /** The entity's own answer to a player using it (leads, saddles ... in the game's entities); plain entities pass. */
    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean hurtClient(DamageSource source) {
        return false;
    }

    protected boolean canRide(Entity vehicle) {
        return true;
    }

    public boolean startRiding(Entity vehicle, boolean force, boolean sendEventAndTriggers) {
        if (vehicle == this.vehicle || !force && !this.canRide(vehicle)) {
            return false;
        }
        // The game also checks that the vehicle accepts passengers, leaves any old vehicle and
        // joins the new one's passenger list; this stub only records the link.
        this.vehicle = vehicle;
        return true;
    }

    public void removeVehicle() {
        if (this.vehicle != null) {
            Entity entity = this.vehicle;
            this.vehicle = null;
        }
    }

    @Nullable
    public Entity getVehicle() {
        return this.vehicle;
    }

    public void remove(RemovalReason reason) {
        // The game keeps only the first reason and also tells the level callback; this stub
        // overwrites the reason on each call.
        this.removalReason = reason;
    }

    @Nullable
    public RemovalReason getRemovalReason() {
        return this.removalReason;
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK,
        UNLOADED_WITH_PLAYER,
        CHANGED_DIMENSION
    }
}
