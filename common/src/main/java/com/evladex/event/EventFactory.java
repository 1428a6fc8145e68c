package com.evladex.event;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.function.Function;

import net.minecraft.world.InteractionResult;

/**
 * A factory for creating events.
 */
public final class EventFactory {
    private EventFactory() {
    }

    /**
     * Create an event with the result type of {@code EventResult<Value<?>>}.
     *
     * @see EventResult.Value
     */
    @SafeVarargs
    public static <T> Event<T> createEventResultValue(T... typeGetter) {
        return create(listeners -> (proxy, method, args) -> {
            // Buckets are visited from the highest priority down.
            for (ArrayList<T> entry : listeners.values()) {
                for (T listener : entry) {
                    // A null return from a listener throws NullPointerException. The first value
                    // whose result interrupts is returned, and later listeners are skipped.
                    EventResult.Value<?> result = Objects.requireNonNull(invokeEventMethod(listener, method, args));
                    if (result.result().interrupts()) {
                        return result;
                    }
                }
            }
            // When no listener interrupted, the result is PASS carrying a null value.
            return EventResult.PASS.with(null);
        }, typeGetter);
    }

    /**
     * Creates an event with the result type of {@code EventResult}.
     *
     * @param typeGetter the listener type getter
     * @see EventResult
     */
    @SafeVarargs
    public static <T> Event<T> createEventResult(T... typeGetter) {
        return create(listeners -> (proxy, method, args) -> {
            for (ArrayList<T> entry : listeners.values()) {
                for (T listener : entry) {
                    // Null results are rejected here too, and the first interrupting result ends
                    // dispatch.
                    EventResult result = Objects.requireNonNull(invokeEventMethod(listener, method, args));
                    if (result.interrupts()) {
                        return result;
                    }
                }
            }
            return EventResult.PASS;
        }, typeGetter);
    }

    /**
     * Create a simple event with the result type of {@code InteractionResult}, where
     * an event listener stop the event if it is not {@link InteractionResult#PASS}.
     *
     * @param typeGetter result type getter
     */
    @SafeVarargs
    public static <T> Event<T> createInteractionResult(T... typeGetter) {
        return create(listeners -> (proxy, method, args) -> {
            for (ArrayList<T> entry : listeners.values()) {
                for (T listener : entry) {
                    // Any result other than PASS ends dispatch and is returned.
                    InteractionResult result = Objects.requireNonNull(invokeEventMethod(listener, method, args));
                    if (result != InteractionResult.PASS) {
                        return result;
                    }
                }
            }
            return InteractionResult.PASS;
        }, typeGetter);
    }

    /**
     * Create a returnable event, where an event listener interrupts the event if it
     * returns a non-null result.
     *
     * @param typeGetter result type getter
     */
    @SafeVarargs
    public static <T> Event<T> createReturnable(T... typeGetter) {
        return create(listeners -> (proxy, method, args) -> {
            for (ArrayList<T> entry : listeners.values()) {
                for (T listener : entry) {
                    // A null return lets dispatch continue. If the interface method returns a
                    // primitive, the final null fails on unboxing in the proxy.
                    Object result = invokeEventMethod(listener, method, args);
                    if (result != null) {
                        return result;
                    }
                }
            }
            return null;
        }, typeGetter);
    }

    /**
     * Create a looped event.
     *
     * @param typeGetter listener type getter
     */
    @SafeVarargs
    public static <T> Event<T> createLoop(T... typeGetter) {
        return create(listeners -> (proxy, method, args) -> {
            for (ArrayList<T> entry : listeners.values()) {
                for (T listener : entry) {
                    // Return values are ignored, so every listener runs.
                    invokeEventMethod(listener, method, args);
                }
            }
            return null;
        }, typeGetter);
    }

    /**
     * Create an event invoker by providing an event invoker factory.
     *
     * @param eventInvokerFactory the event invoker factory
     * @param typeGetter   the listener type getter, must be an empty array
     * @see #createEventResultValue(Object[])
     * @see #createEventResult(Object[])
     * @see #createInteractionResult(Object[])
     * @see #createReturnable(Object[])
     * @see #createLoop(Object[])
     */
    @SafeVarargs
    public static <T> Event<T> create(Function<Map<Byte, ArrayList<T>>, InvocationHandler> eventInvokerFactory, T... typeGetter) {
        // Callers pass no arguments, so that the varargs array's component type gives T at
        // runtime.
        if (typeGetter.length != 0) {
            throw new IllegalStateException("Array type getter must be empty!");
        }

        // T must be an interface for Proxy. The handler receives the live listener map, so it sees
        // later changes to it.
        return of(listeners -> ((T) Proxy.newProxyInstance(EventFactory.class.getClassLoader(),
                new Class<?>[]{typeGetter.getClass().getComponentType()},
                eventInvokerFactory.apply(listeners))));
    }

    public static <T> Event<T> of(Function<Map<Byte, ArrayList<T>>, T> eventInvokerFactory) {
        return new EventImpl<>(eventInvokerFactory);
    }

    /**
     * Any exception from the listener propagates. Through the proxy, a checked exception not
     * declared by the method arrives as UndeclaredThrowableException.
     */
    private static <T, R> R invokeEventMethod(T listener, Method method, Object[] args) throws Throwable {
        @SuppressWarnings("unchecked")
        R result = (R) MethodHandles.lookup().unreflect(method).bindTo(listener).invokeWithArguments(args);
        return result;
    }

    private static class EventImpl<T> implements Event<T> {
        private final Function<Map<Byte, ArrayList<T>>, T> function;
        private final Map<Byte, ArrayList<T>> priorityListeners;

        // Priority applied to the next registered listener
        private byte priority;

        // Cached invoker, rebuilt after listener changes
        private T invoker;

        private EventImpl(Function<Map<Byte, ArrayList<T>>, T> eventInvokerFactory) {
            this.function = eventInvokerFactory;
            this.priorityListeners = new ConcurrentSkipListMap<>(Comparator.reverseOrder());
            this.priority = 0;
            this.invoker = null;
        }

        @Override
        public T invoker() {
            // The field is read once into a local, so a reset running at the same time cannot make
            // this return null.
            T invoker = this.invoker;
            if (invoker == null) {
                invoker = function.apply(priorityListeners);
                this.invoker = invoker;
            }
            return invoker;
        }

        @Override
        public void register(T listener) {
            // The pending priority is consumed, then reset to 0. priority(...) must therefore be
            // called right before register.
            priorityListeners.computeIfAbsent(priority, key -> new ArrayList<>()).add(listener);
            priority = 0;
            invoker = null;
        }

        @Override
        public void unregister(T listener) {
            for (ArrayList<T> listeners : priorityListeners.values()) {
                // Only the first equal occurrence in each bucket is removed.
                listeners.remove(listener);
                listeners.trimToSize();
            }
            // Removes empty buckets, so the map holds only non-empty lists.
            priorityListeners.entrySet().removeIf(entry -> entry.getValue().isEmpty());
            invoker = null;
        }

        @Override
        public void clearListeners() {
            priorityListeners.clear();
            invoker = null;
        }

        @Override
        public boolean isRegistered(T listener) {
            for (ArrayList<T> listeners : priorityListeners.values()) {
                if (listeners.contains(listener)) return true;
            }
            return false;
        }

        @Override
        public Event<T> priority(byte priority) {
            this.priority = priority;
            return this;
        }
    }
}
