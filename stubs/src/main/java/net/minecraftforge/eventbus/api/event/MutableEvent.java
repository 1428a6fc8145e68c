// Stand-in for Forge (net.minecraftforge.eventbus.api.event.MutableEvent): only what configapi calls.
package net.minecraftforge.eventbus.api.event;

import net.minecraftforge.eventbus.internal.Event;

public abstract class MutableEvent implements Event {
}
