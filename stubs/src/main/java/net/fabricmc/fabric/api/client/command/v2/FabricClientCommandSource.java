// Stand-in for Fabric API (net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource): only what configapi calls.
package net.fabricmc.fabric.api.client.command.v2;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/** The source of client commands; configapi's mixin shadows these members. */
@Environment(EnvType.CLIENT)
public interface FabricClientCommandSource {
    void sendFeedback(Component message);

    void sendError(Component message);

    Minecraft getClient();

    LocalPlayer getPlayer();

    Vec3 getPosition();

    Vec2 getRotation();

    ClientLevel getLevel();
}
