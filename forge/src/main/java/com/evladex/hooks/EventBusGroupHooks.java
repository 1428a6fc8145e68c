/*
 * Keeps a process-wide registry from mod id to that mod's BusGroup, and runs caller code on a
 * registered group, or on a bus picked from it, only when the id is present. An id must be
 * registered before lookups for it succeed. The map is synchronized, so registration and lookup
 * may come from different threads.
 */
package com.evladex.hooks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.internal.Event;

import org.jetbrains.annotations.NotNull;

/**
 * Helper class for {@link BusGroup} that keeps one group per mod id.
 *
 */
public final class EventBusGroupHooks {
    private EventBusGroupHooks() {}
    private static final Map<String, BusGroup> EVENT_BUS_GROUPS_BY_MOD_ID = Collections.synchronizedMap(new HashMap<>());

    public static BusGroup putModEventBus(String modId, BusGroup bus) {
        // putIfAbsent checks and inserts in one synchronized step, so a second registration for
        // the same id throws and leaves the first group in place.
        if (EVENT_BUS_GROUPS_BY_MOD_ID.putIfAbsent(modId, bus) != null) {
            throw new IllegalArgumentException("IEventBus with the modId: '" + modId + "' is already registered!");
        }
        return bus;

    }

    /**
     * The function picks a bus out of the group and is called only when the id is registered. With
     * no group, this overload throws just like the two-argument one.
     */
    public static <E extends Event, B extends EventBus<@NotNull E>> void ifAvailable(String modId, Function<BusGroup, B> function, Consumer<B> busConsumer) {
        ifAvailable(modId, busGroup -> busConsumer.accept(function.apply(busGroup)));
    }

    public static <E extends Event, B extends EventBus<@NotNull E>> void ifAvailable(String modId, Function<BusGroup, B> function, Consumer<B> busConsumer, Runnable fallback) {
        ifAvailable(modId, busGroup -> busConsumer.accept(function.apply(busGroup)), fallback);
    }

    public static void ifAvailable(String modId, Consumer<BusGroup> busConsumer) {
        ifAvailable(modId, busConsumer, () -> {
            throw new IllegalArgumentException("Mod with the modId: '" + modId + "' is not available!");
        });
    }

    public static void ifAvailable(String modId, Consumer<BusGroup> busConsumer, Runnable fallback) {
        Optional<BusGroup> optionalEventBus = getModEventBus(modId);

        if (optionalEventBus.isPresent()) {
            busConsumer.accept(optionalEventBus.get());
        } else {
            fallback.run();
        }
    }

    public static Optional<BusGroup> getModEventBus(String modId) {
        return Optional.ofNullable(EVENT_BUS_GROUPS_BY_MOD_ID.get(modId));
    }
}
