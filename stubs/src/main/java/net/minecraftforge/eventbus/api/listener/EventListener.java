// Stand-in for Forge (net.minecraftforge.eventbus.api.listener.EventListener): only what configapi calls.
package net.minecraftforge.eventbus.api.listener;

import net.minecraftforge.eventbus.internal.Event;

/** Handle of one registered listener, as returned by registration and taken back by unregistration. */
public interface EventListener {
    Class<? extends Event> eventType();

    byte priority();
}
