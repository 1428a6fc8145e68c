// Stand-in for NeoForge (net.neoforged.fml.event.lifecycle.ModLifecycleEvent): only what configapi calls.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** A loading stage the loader posts on each mod's bus. */
public abstract class ModLifecycleEvent extends Event implements IModBusEvent {
}
