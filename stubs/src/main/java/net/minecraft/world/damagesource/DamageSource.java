// Stand-in for Minecraft (net.minecraft.world.damagesource.DamageSource): only what configapi calls.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final String msgId;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Entity causingEntity;

    /**
     * The game takes the message id from a damage type holder; here it is passed directly.
     */
    public DamageSource(String msgId, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.msgId = msgId;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(String msgId) {
        this(msgId, null, null);
    }

    public String getMsgId() {
        return this.msgId;
    }

    @Nullable
    public Entity getDirectEntity() {
        return this.directEntity;
    }

    @Nullable
    public Entity getEntity() {
        return this.causingEntity;
    }

    @Override
    public String toString() {
        return "DamageSource (" + this.msgId + ")";
    }
}
