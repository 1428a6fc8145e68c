// Stand-in for Minecraft (net.minecraft.server.packs.resources.PreparableReloadListener): only what configapi calls.
package net.minecraft.server.packs.resources;

// A resource reload step; the project only hands these to the loaders' registries.
public interface PreparableReloadListener {
}
