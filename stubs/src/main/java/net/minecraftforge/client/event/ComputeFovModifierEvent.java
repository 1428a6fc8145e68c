// Stand-in for Forge (net.minecraftforge.client.event.ComputeFovModifierEvent): only what configapi calls.
package net.minecraftforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

/** Fired when the client computes the player's FOV modifier; the new modifier left by listeners is used. */
public class ComputeFovModifierEvent extends MutableEvent {
    public static final EventBus<ComputeFovModifierEvent> BUS = EventBus.create(ComputeFovModifierEvent.class);

    private final Player player;
    private final float fovModifier;
    private final float scale;
    private float newFovModifier;

    public ComputeFovModifierEvent(Player player, float fovModifier, float scale) {
        this.player = player;
        this.fovModifier = fovModifier;
        this.scale = scale;
        this.newFovModifier = fovModifier;
    }

    public Player getPlayer() {
        return player;
    }

    public float getFovModifier() {
        return fovModifier;
    }

    public float getScale() {
        return scale;
    }

    public float getNewFovModifier() {
        return newFovModifier;
    }

    public void setNewFovModifier(float newFovModifier) {
        this.newFovModifier = newFovModifier;
    }
}
