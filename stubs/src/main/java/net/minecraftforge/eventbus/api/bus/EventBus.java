// Stand-in for Forge (net.minecraftforge.eventbus.api.bus.EventBus): only what configapi calls.
package net.minecraftforge.eventbus.api.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraftforge.eventbus.api.listener.EventListener;
import net.minecraftforge.eventbus.internal.Event;

/** The listeners of one event type within one BusGroup, highest priority first. */
public class EventBus<T extends Event> {
    private final Class<T> eventType;
    private final List<Listener<T>> listeners = new CopyOnWriteArrayList<>();

    EventBus(Class<T> eventType) {
        this.eventType = eventType;
    }

    /** The bus of this event type in {@link BusGroup#DEFAULT}. */
    public static <T extends Event> EventBus<T> create(Class<T> eventType) {
        return create(BusGroup.DEFAULT, eventType);
    }

    /** The bus of this event type in the given group; the same bus is returned on every call. */
    public static <T extends Event> EventBus<T> create(BusGroup busGroup, Class<T> eventType) {
        return busGroup.bus(eventType);
    }

    public EventListener addListener(Consumer<T> listener) {
        return addListener((byte) 0, listener);
    }

    public EventListener addListener(byte priority, Consumer<T> listener) {
        return add(priority, event -> {
            listener.accept(event);
            return false;
        });
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    /** Calls the listeners in priority order until one cancels; returns whether the event was cancelled. */
    public boolean post(T event) {
        for (Listener<T> listener : listeners) {
            if (listener.action().test(event)) {
                return true;
            }
        }
        return false;
    }

    public T fire(T event) {
        post(event);
        return event;
    }

    /** Adds a listener whose true result cancels the event. */
    synchronized EventListener add(byte priority, Predicate<T> action) {
        Listener<T> listener = new Listener<>(eventType, priority, action);
        int index = 0;
        while (index < listeners.size() && listeners.get(index).priority() >= priority) {
            index++;
        }
        listeners.add(index, listener);
        return listener;
    }

    private record Listener<T extends Event>(Class<T> eventType, byte priority, Predicate<T> action) implements EventListener {
    }
}
