// Stand-in for NeoForge (net.neoforged.neoforge.client.event.AddClientReloadListenersEvent): only what configapi calls.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Posted on each mod bus on the client; collects the client resource reload listeners by id. */
public class AddClientReloadListenersEvent extends Event implements IModBusEvent {
    private final Map<Identifier, PreparableReloadListener> listeners = new LinkedHashMap<>();
    private final List<Identifier[]> dependencies = new ArrayList<>();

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
