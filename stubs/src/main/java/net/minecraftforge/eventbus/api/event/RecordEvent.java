// Stand-in for Forge (net.minecraftforge.eventbus.api.event.RecordEvent): only what configapi calls.
package net.minecraftforge.eventbus.api.event;

import net.minecraftforge.eventbus.internal.Event;

public interface RecordEvent extends Event {
}
