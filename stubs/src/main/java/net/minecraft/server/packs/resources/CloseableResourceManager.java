// Stand-in for Minecraft (net.minecraft.server.packs.resources.CloseableResourceManager): only what configapi calls.
package net.minecraft.server.packs.resources;

/** The resources of one data pack reload; configapi only receives it. */
public interface CloseableResourceManager {
}
