// Stand-in for Fabric API (net.fabricmc.fabric.api.resource.v1.DataResourceLoader): only what configapi calls.
package net.fabricmc.fabric.api.resource.v1;

import java.util.function.Function;

import net.fabricmc.fabric.impl.resource.ResourceLoaderImpl;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.PreparableReloadListener;

/** The loader of server data packs; its listeners are built from the registries of each reload. */
public interface DataResourceLoader extends ResourceLoader {
    static DataResourceLoader get() {
        return ResourceLoaderImpl.DATA;
    }

    void registerReloadListener(Identifier id, Function<HolderLookup.Provider, PreparableReloadListener> factory);
}
