// Stand-in for Minecraft (net.minecraft.world.level.entity.EntityAccess): only what configapi calls.
package net.minecraft.world.level.entity;

import net.minecraft.core.BlockPos;

public interface EntityAccess {
    BlockPos blockPosition();

    void setLevelCallback(EntityInLevelCallback callback);
}
