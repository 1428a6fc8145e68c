// Stand-in for Fabric API (net.fabricmc.fabric.api.event.registry.RegistryAttribute): only what configapi calls.
package net.fabricmc.fabric.api.event.registry;

public enum RegistryAttribute {
    /** The registry's contents are sent to clients when they join. */
    SYNCED
}
