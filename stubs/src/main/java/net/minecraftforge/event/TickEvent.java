// Stand-in for Forge (net.minecraftforge.event.TickEvent): only what configapi calls.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.RecordEvent;

/** Tick events, each fired before (Pre) and after (Post) the tick. */
public interface TickEvent extends RecordEvent {
    /**
     * Carries only the server in this stub; Forge's server tick events also carry a supplier that
     * tells whether the tick still has time left.
     */
    interface ServerTickEvent extends TickEvent {
        MinecraftServer server();

        record Pre(MinecraftServer server) implements ServerTickEvent {
            public static final EventBus<Pre> BUS = EventBus.create(Pre.class);
        }

        record Post(MinecraftServer server) implements ServerTickEvent {
            public static final EventBus<Post> BUS = EventBus.create(Post.class);
        }
    }

    /**
     * Carries only the level in this stub; Forge's level tick events also carry the logical side
     * and the same time-left supplier.
     */
    interface LevelTickEvent extends TickEvent {
        Level level();

        record Pre(Level level) implements LevelTickEvent {
            public static final EventBus<Pre> BUS = EventBus.create(Pre.class);
        }

        record Post(Level level) implements LevelTickEvent {
            public static final EventBus<Post> BUS = EventBus.create(Post.class);
        }
    }

    interface PlayerTickEvent extends TickEvent {
        Player player();

        record Pre(Player player) implements PlayerTickEvent {
            public static final EventBus<Pre> BUS = EventBus.create(Pre.class);
        }

        record Post(Player player) implements PlayerTickEvent {
            public static final EventBus<Post> BUS = EventBus.create(Post.class);
        }
    }

    interface ClientTickEvent extends TickEvent {
        record Pre() implements ClientTickEvent {
            public static final EventBus<Pre> BUS = EventBus.create(Pre.class);
        }

        record Post() implements ClientTickEvent {
            public static final EventBus<Post> BUS = EventBus.create(Post.class);
        }
    }
}
