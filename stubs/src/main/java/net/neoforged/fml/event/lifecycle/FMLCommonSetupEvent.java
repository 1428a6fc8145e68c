// Stand-in for NeoForge (net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent): only what configapi calls.
package net.neoforged.fml.event.lifecycle;

/** Posted on every mod bus on both sides, after registration. */
public class FMLCommonSetupEvent extends ModLifecycleEvent {
}
