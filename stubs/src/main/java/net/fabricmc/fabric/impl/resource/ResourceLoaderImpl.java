// Stand-in for Fabric API (net.fabricmc.fabric.impl.resource.ResourceLoaderImpl): only what configapi calls.
package net.fabricmc.fabric.impl.resource;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import net.fabricmc.fabric.api.resource.v1.DataResourceLoader;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;

/** Keeps the reload listeners of one pack type, by id, in registration order, each after those ordered before it. */
public final class ResourceLoaderImpl implements DataResourceLoader {
    public static final ResourceLoaderImpl DATA = new ResourceLoaderImpl();
    private static final Map<PackType, ResourceLoaderImpl> BY_TYPE = new ConcurrentHashMap<>();

    private final Map<Identifier, Function<HolderLookup.Provider, PreparableReloadListener>> listeners = new LinkedHashMap<>();
    private final Map<Identifier, Set<Identifier>> orderedBefore = new LinkedHashMap<>();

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

    @Override
    public synchronized void addListenerOrdering(Identifier firstListener, Identifier secondListener) {
        orderedBefore.computeIfAbsent(secondListener, id -> new LinkedHashSet<>()).add(firstListener);
    }

    public synchronized Map<Identifier, Function<HolderLookup.Provider, PreparableReloadListener>> getReloadListeners() {
        Map<Identifier, Function<HolderLookup.Provider, PreparableReloadListener>> ordered = new LinkedHashMap<>();
        Set<Identifier> visited = new HashSet<>();
        listeners.keySet().forEach(id -> addInOrder(id, ordered, visited));
        return Collections.unmodifiableMap(ordered);
    }

    // Puts the registered listeners ordered before id first; an ordering cycle is broken where it closes.
    private void addInOrder(Identifier id, Map<Identifier, Function<HolderLookup.Provider, PreparableReloadListener>> ordered, Set<Identifier> visited) {
        if (listeners.containsKey(id) && visited.add(id)) {
            orderedBefore.getOrDefault(id, Set.of()).forEach(first -> addInOrder(first, ordered, visited));
            ordered.put(id, listeners.get(id));
        }
    }
}
