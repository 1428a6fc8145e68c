// Stand-in for Forge (net.minecraftforge.eventbus.internal.Event): only what configapi calls.
package net.minecraftforge.eventbus.internal;

/** Marker for everything an EventBus can carry. */
public interface Event {
}
