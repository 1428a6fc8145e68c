// Stand-in for Fabric API (net.fabricmc.fabric.impl.resource.ResourceLoaderImpl): only what configapi calls.
package net.fabricmc.fabric.impl.resource;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.fabricmc.fabric.api.resource.v1.DataResourceLoader;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;

/** Keeps the reload listeners of one pack type, by id, in registration order. */
public final class ResourceLoaderImpl implements DataResourceLoader {
    public static final ResourceLoaderImpl DATA = new ResourceLoaderImpl();
    private static final Map<PackType, ResourceLoaderImpl> BY_TYPE = new ConcurrentHashMap<>();

    private final Map<Identifier, Function<HolderLookup.Provider, PreparableReloadListener>> listeners = new LinkedHashMap<>();

    public static ResourceLoaderImpl get(PackType type) {
        return BY_TYPE.computeIfAbsent(type, t -> new ResourceLoaderImpl());
    }

    @Override
    public void registerReloadListener(Identifier id, PreparableReloadListener listener) {
        registerReloadListener(id, registries -> listener);
    }

    @Override
    public synchronized void registerReloadListener(Identifier id, Function<HolderLookup.Provider, PreparableReloadListener> factory) {
        if (listeners.putIfAbsent(id, factory) != null) {
            throw new IllegalArgumentException("Reload listener " + id + " is already registered");
        }
    }

    public synchronized Map<Identifier, Function<HolderLookup.Provider, PreparableReloadListener>> getReloadListeners() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(listeners));
    }
}
