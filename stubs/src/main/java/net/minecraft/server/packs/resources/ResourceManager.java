// Stand-in for Minecraft (net.minecraft.server.packs.resources.ResourceManager): only what configapi calls.
package net.minecraft.server.packs.resources;

import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

public interface ResourceManager {
    /** The files under data/<namespace>/<path>/ of every pack, by namespace:path/file, that the filter accepts. */
    Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter);
}
