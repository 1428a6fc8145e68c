// Stand-in for Minecraft (net.minecraft.commands.CommandSourceStack): only what configapi calls.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
    private final Level level;
    @Nullable
    private final Entity entity;

    public CommandSourceStack(Level level) {
        this(level, null);
    }

    public CommandSourceStack(Level level, @Nullable Entity entity) {
        this.level = level;
        this.entity = entity;
    }

    // Forge/NeoForge addition: the level on either side, client or server.
    public Level getUnsidedLevel() {
        return this.level;
    }

    public Entity getEntityOrException() throws CommandSyntaxException {
        if (this.entity == null) {
            throw new CommandSyntaxException("An entity is required to run this command here");
        }
        return this.entity;
    }

    public Vec3 getPosition() {
        return this.entity == null ? Vec3.ZERO : this.entity.position();
    }

    public Vec2 getRotation() {
        return this.entity == null ? Vec2.ZERO : new Vec2(this.entity.getXRot(), this.entity.getYRot());
    }

    // The messages go to the source's output, which the stand-in does not show.
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
    }

    public void sendFailure(Component message) {
    }
}
