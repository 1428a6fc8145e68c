// Stand-in for NeoForge (net.neoforged.neoforge.client.event.ComputeFovModifierEvent): only what configapi calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

/** The client computes the player's FOV modifier; the new modifier left by listeners is used. */
public class ComputeFovModifierEvent extends Event {
    private final Player player;
    private final float fovModifier;
    private final float fovScale;
    private float newFovModifier;

    public ComputeFovModifierEvent(Player player, float fovModifier, float fovScale) {
        this.player = player;
        this.fovModifier = fovModifier;
        this.fovScale = fovScale;
        this.newFovModifier = fovModifier;
    }

    public Player getPlayer() {
        return player;
    }

    public float getFovModifier() {
        return fovModifier;
    }

    public float getFovScale() {
        return fovScale;
    }

    public float getNewFovModifier() {
        return newFovModifier;
    }

    public void setNewFovModifier(float newFovModifier) {
        this.newFovModifier = newFovModifier;
    }
}
