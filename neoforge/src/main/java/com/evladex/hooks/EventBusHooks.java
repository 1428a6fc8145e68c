package com.evladex.hooks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.neoforged.bus.api.IEventBus;

/**
 * Helper class for the mod {@link IEventBus} that keeps one bus per mod id.
 *
 */
public final class EventBusHooks {
    private EventBusHooks() {}
    /**
     * Synchronized so registration and lookup from different threads see one consistent map; it is
     * never cleared.
     */
    private static final Map<String, IEventBus> EVENT_BUSES_BY_MOD_ID = Collections.synchronizedMap(new HashMap<>());

    public static void putModEventBus(String modId, IEventBus bus) {
        // putIfAbsent makes the check and insert one step, so two registrations for the same mod
        // id cannot both succeed; the second throws and the first stays.
        if (EVENT_BUSES_BY_MOD_ID.putIfAbsent(modId, bus) != null) {
            throw new IllegalArgumentException("IEventBus with the modId: '" + modId + "' is already registered!");
        }
    }

    /**
     * A missing mod id throws IllegalArgumentException instead of being silently ignored.
     */
    public static void ifAvailable(String modId, Consumer<IEventBus> busConsumer) {
        IEventBus bus = EVENT_BUSES_BY_MOD_ID.get(modId);

        if (bus == null) {
            throw new IllegalArgumentException("Mod with the modId: '" + modId + "' is not available!");
        }
        busConsumer.accept(bus);
    }
}
