// Stand-in for Forge (net.minecraftforge.event.level.LevelEvent): only what configapi calls.
package net.minecraftforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

/** A level being loaded, unloaded or saved, on the server or the client. */
public class LevelEvent extends MutableEvent {
    private final LevelAccessor level;

    public LevelEvent(LevelAccessor level) {
        this.level = level;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public static class Load extends LevelEvent {
        public static final EventBus<Load> BUS = EventBus.create(Load.class);

        public Load(LevelAccessor level) {
            super(level);
        }
    }

    public static class Unload extends LevelEvent {
        public static final EventBus<Unload> BUS = EventBus.create(Unload.class);

        public Unload(LevelAccessor level) {
            super(level);
        }
    }

    public static class Save extends LevelEvent {
        public static final EventBus<Save> BUS = EventBus.create(Save.class);

        public Save(LevelAccessor level) {
            super(level);
        }
    }
}
