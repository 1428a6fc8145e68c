// Stand-in for Forge (net.minecraftforge.event.entity.living.AnimalTameEvent): only what configapi calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.bus.EventBus;

/**
 * This event cannot be cancelled here, unlike Forge's, where cancelling it stops the taming.
 */
public class AnimalTameEvent extends LivingEvent {
    public static final EventBus<AnimalTameEvent> BUS = EventBus.create(AnimalTameEvent.class);

    private final Animal animal;
    private final Player tamer;

    public AnimalTameEvent(Animal animal, Player tamer) {
        super(animal);
        this.animal = animal;
        this.tamer = tamer;
    }

    public Animal getAnimal() {
        return animal;
    }

    public Player getTamer() {
        return tamer;
    }
}
