// Stand-in for Forge (net.minecraftforge.eventbus.api.listener.Priority): only what configapi calls.
package net.minecraftforge.eventbus.api.listener;

/** Listener priorities; higher runs first. */
public final class Priority {
    public static final byte HIGHEST = Byte.MAX_VALUE;

    private Priority() {
    }
}
