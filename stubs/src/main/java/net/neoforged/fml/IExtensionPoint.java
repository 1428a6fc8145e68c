// Stand-in for NeoForge (net.neoforged.fml.IExtensionPoint): only what configapi calls.
package net.neoforged.fml;

/** Marker for the objects a mod hands to the loader through ModContainer.registerExtensionPoint. */
public interface IExtensionPoint {
}
