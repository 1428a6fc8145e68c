// Stand-in for Minecraft (net.minecraft.client.player.AbstractClientPlayer): only what configapi calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level) {
        super(level);
    }

    /** The field of view's factor for the player's state (1 when nothing changes it). */
    public float getFieldOfViewModifier(boolean firstPerson, float fovEffectScale) {
        return 1.0F;
    }
}
