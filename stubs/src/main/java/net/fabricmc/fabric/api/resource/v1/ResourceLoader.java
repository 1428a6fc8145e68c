// Stand-in for Fabric API (net.fabricmc.fabric.api.resource.v1.ResourceLoader): only what configapi calls.
package net.fabricmc.fabric.api.resource.v1;

import net.fabricmc.fabric.impl.resource.ResourceLoaderImpl;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;

public interface ResourceLoader {
    static ResourceLoader get(PackType type) {
        return ResourceLoaderImpl.get(type);
    }

    void registerReloadListener(Identifier id, PreparableReloadListener listener);

    void addListenerOrdering(Identifier firstListener, Identifier secondListener);
}
