// Stand-in for Forge (net.minecraftforge.event.brewing.BrewingRecipeRegisterEvent): only what configapi calls.
package net.minecraftforge.event.brewing;

import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

public class BrewingRecipeRegisterEvent extends MutableEvent {
    public static final EventBus<BrewingRecipeRegisterEvent> BUS = EventBus.create(BrewingRecipeRegisterEvent.class);

    private final PotionBrewing.Builder builder;

    public BrewingRecipeRegisterEvent(PotionBrewing.Builder builder) {
        this.builder = builder;
    }

    public PotionBrewing.Builder getBuilder() {
        return builder;
    }
}
