// Stand-in for NeoForge (net.neoforged.neoforge.client.event.ClientTickEvent): only what configapi calls.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
    /** Before the client ticks. */
    public static class Pre extends ClientTickEvent {
    }

    /** After the client has ticked. */
    public static class Post extends ClientTickEvent {
    }
}
