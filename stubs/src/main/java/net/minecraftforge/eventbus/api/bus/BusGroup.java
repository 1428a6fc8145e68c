// Stand-in for Forge (net.minecraftforge.eventbus.api.bus.BusGroup): only what configapi calls.
package net.minecraftforge.eventbus.api.bus;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.eventbus.api.listener.EventListener;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.eventbus.internal.Event;

/** A named set of event buses, one per event type; the game uses DEFAULT, each mod has its own mod bus group. */
public final class BusGroup {
    public static final BusGroup DEFAULT = create("default");

    private final String name;
    private final Map<Class<?>, EventBus<?>> buses = new ConcurrentHashMap<>();

    private BusGroup(String name) {
        this.name = name;
    }

    public static BusGroup create(String name) {
        return new BusGroup(name);
    }

    public String name() {
        return name;
    }

    /** Registers the static @SubscribeEvent methods of the class, each on the bus of its parameter's event type. */
    public Collection<EventListener> register(MethodHandles.Lookup callerLookup, Class<?> utilityClassWithStaticListeners) {
        return subscribe(callerLookup, utilityClassWithStaticListeners, null);
    }

    /** Registers the static and instance @SubscribeEvent methods of the object's class. */
    public Collection<EventListener> register(MethodHandles.Lookup callerLookup, Object listener) {
        return subscribe(callerLookup, listener.getClass(), listener);
    }

    public void unregister(Collection<EventListener> listeners) {
        for (EventListener listener : listeners) {
            bus(listener.eventType()).removeListener(listener);
        }
    }

    @SuppressWarnings("unchecked")
    <T extends Event> EventBus<T> bus(Class<T> eventType) {
        return (EventBus<T>) buses.computeIfAbsent(eventType, type -> new EventBus<>(eventType));
    }

    @SuppressWarnings("unchecked")
    private Collection<EventListener> subscribe(MethodHandles.Lookup lookup, Class<?> owner, Object instance) {
        List<EventListener> registered = new ArrayList<>();
        for (Method method : owner.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null) {
                continue;
            }
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            if (!isStatic && instance == null) {
                throw new IllegalArgumentException("Listener " + method + " is not static; register an instance instead");
            }
            Class<?>[] params = method.getParameterTypes();
            Class<?> returnType = method.getReturnType();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])
                    || (returnType != void.class && returnType != boolean.class)) {
                throw new IllegalArgumentException("Listener " + method + " must take one event and return void or boolean");
            }
            MethodHandle handle;
            try {
                handle = lookup.unreflect(method);
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("Lookup cannot access listener " + method, e);
            }
            MethodHandle target = isStatic ? handle : handle.bindTo(instance);
            Class<Event> eventType = (Class<Event>) params[0];
            registered.add(bus(eventType).add(subscribe.priority(), event -> {
                try {
                    return target.invoke(event) instanceof Boolean cancel && cancel;
                } catch (RuntimeException | Error e) {
                    throw e;
                } catch (Throwable t) {
                    throw new RuntimeException(t);
                }
            }));
        }
        if (registered.isEmpty()) {
            throw new IllegalArgumentException("No @SubscribeEvent listeners found in " + owner.getName());
        }
        return registered;
    }
}
