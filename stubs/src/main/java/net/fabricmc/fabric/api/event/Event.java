// Stand-in for Fabric API (net.fabricmc.fabric.api.event.Event): only what configapi calls.
package net.fabricmc.fabric.api.event;

/** A list of listeners of type T; invoker() is one T that calls them all, in registration order. */
public abstract class Event<T> {
    protected volatile T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
