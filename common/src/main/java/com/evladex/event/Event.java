/*
 * Contract for an event: listeners are registered, removed, cleared or queried, invoker() calls
 * them, and priority sets the priority used for the next registration.
 */
package com.evladex.event;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.NonExtendable
public interface Event<T> {
    T invoker();
    void register(T listener);
    void unregister(T listener);
    void clearListeners();
    boolean isRegistered(T listener);
    Event<T> priority(byte priority);
    default Event<T> priority(EventPriority priority) {
        return priority(priority.getPriority());
    }
}
