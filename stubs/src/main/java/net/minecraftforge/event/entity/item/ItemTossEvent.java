// Stand-in for Forge (net.minecraftforge.event.entity.item.ItemTossEvent): only what configapi calls.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Fired when a player drops an item; the entity is the dropped item. */
public class ItemTossEvent extends EntityEvent {
    public static final EventBus<ItemTossEvent> BUS = EventBus.create(ItemTossEvent.class);

    private final ItemEntity itemEntity;
    private final Player player;

    public ItemTossEvent(ItemEntity entity, Player player) {
        super(entity);
        this.itemEntity = entity;
        this.player = player;
    }

    @Override
    public ItemEntity getEntity() {
        return itemEntity;
    }

    public Player getPlayer() {
        return player;
    }
}
