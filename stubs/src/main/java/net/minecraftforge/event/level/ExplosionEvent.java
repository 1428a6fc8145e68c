// Stand-in for Forge (net.minecraftforge.event.level.ExplosionEvent): only what configapi calls.
package net.minecraftforge.event.level;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;

public class ExplosionEvent extends MutableEvent {
    private final Level level;
    private final Explosion explosion;

    public ExplosionEvent(Level level, Explosion explosion) {
        this.level = level;
        this.explosion = explosion;
    }

    public Level getLevel() {
        return level;
    }

    public Explosion getExplosion() {
        return explosion;
    }

    /** Fired before an explosion happens; cancelling stops it. */
    public static class Start extends ExplosionEvent {
        public static final EventBus<Start> BUS = EventBus.create(Start.class);

        public Start(Level level, Explosion explosion) {
            super(level, explosion);
        }
    }

    /** Fired once the explosion knows what it hits; the list may be changed by listeners. */
    public static class Detonate extends ExplosionEvent {
        public static final EventBus<Detonate> BUS = EventBus.create(Detonate.class);

        private final List<Entity> entityList;

        public Detonate(Level level, Explosion explosion, List<Entity> entityList) {
            super(level, explosion);
            this.entityList = entityList;
        }

        public List<Entity> getAffectedEntities() {
            return entityList;
        }
    }
}
