// Stand-in for Forge (net.minecraftforge.fml.IExtensionPoint): only what configapi calls.
package net.minecraftforge.fml;

/** Marker for the objects a mod hands to the loader through ModContainer.registerExtensionPoint. */
public interface IExtensionPoint {
}
