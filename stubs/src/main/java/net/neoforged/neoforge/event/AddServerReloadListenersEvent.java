// Stand-in for NeoForge (net.neoforged.neoforge.event.AddServerReloadListenersEvent): only what configapi calls.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;

/**
 * Posted on the game bus when the server (re)loads its data packs; collects the reload listeners by
 * id, with the ids each must run after.
 */
public class AddServerReloadListenersEvent extends Event {
    private final HolderLookup.Provider registryAccess;
    private final Map<Identifier, PreparableReloadListener> listeners = new LinkedHashMap<>();
    private final List<Identifier[]> dependencies = new ArrayList<>();

    public AddServerReloadListenersEvent(HolderLookup.Provider registryAccess) {
        this.registryAccess = registryAccess;
    }

    public HolderLookup.Provider getRegistryAccess() {
        return registryAccess;
    }

    public void addListener(Identifier id, PreparableReloadListener listener) {
        if (listeners.putIfAbsent(id, listener) != null) {
            throw new IllegalArgumentException("Duplicate reload listener id " + id);
        }
    }

    public Map<Identifier, PreparableReloadListener> getListeners() {
        return listeners;
    }

    /** The listener {@code first} runs before the listener {@code second}. */
    public void addDependency(Identifier first, Identifier second) {
        dependencies.add(new Identifier[] {first, second});
    }
}
