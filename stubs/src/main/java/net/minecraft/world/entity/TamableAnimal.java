// Stand-in for Minecraft (net.minecraft.world.entity.TamableAnimal): only what configapi calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class TamableAnimal extends Animal {
    @Nullable
    private Player owner;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public void tame(Player player) {
        this.owner = player;
    }

    public boolean isTame() {
        // The game keeps a separate tame flag; here having an owner means tame.
        return this.owner != null;
    }

    @Nullable
    public Player getOwner() {
        return this.owner;
    }
}
