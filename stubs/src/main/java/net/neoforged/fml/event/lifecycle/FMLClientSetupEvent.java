// Stand-in for NeoForge (net.neoforged.fml.event.lifecycle.FMLClientSetupEvent): only what configapi calls.
package net.neoforged.fml.event.lifecycle;

/** Posted on every mod bus on the client, after common setup. */
public class FMLClientSetupEvent extends ModLifecycleEvent {
}
