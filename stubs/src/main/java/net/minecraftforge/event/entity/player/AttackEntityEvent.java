// Stand-in for Forge (net.minecraftforge.event.entity.player.AttackEntityEvent): only what configapi calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * This event cannot be cancelled here, while Forge's event can be cancelled to stop the attack.
 */
public class AttackEntityEvent extends PlayerEvent {
    public static final EventBus<AttackEntityEvent> BUS = EventBus.create(AttackEntityEvent.class);

    private final Entity target;

    public AttackEntityEvent(Player player, Entity target) {
        super(player);
        this.target = target;
    }

    public Entity getTarget() {
        return target;
    }
}
