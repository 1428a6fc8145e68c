// Stand-in for NeoForge (net.neoforged.fml.event.IModBusEvent): only what configapi calls.
package net.neoforged.fml.event;

/** Marker of the events posted on a mod's own bus (the mod bus accepts no others). */
public interface IModBusEvent {
}
