/*
 * Stores reload listeners keyed by id and adds them to NeoForge's reload events when those fire.
 * Client listeners are kept as instances and server ones as factories, each paired with an
 * optional collection of dependency ids. The static initializer attaches the client handler only
 * when Platform reports a client environment, and the server handler to NeoForge.EVENT_BUS in any
 * environment. On each event every stored listener is added under its id, then each dependency is
 * declared against that id.
 */
package com.evladex.registration.registry;

import com.evladex.hooks.EventBusHooks;
import com.evladex.platform.EnvironmentType;
import com.evladex.platform.Platform;
import com.evladex.platform.annotation.Environment;
import com.mojang.datafixers.util.Pair;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.neoforge.client.event.AddClientReloadListenersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReloadListenerRegistryImpl {

    private ReloadListenerRegistryImpl() {
    }

    /**
     * HashMap: a second registration under the same id replaces the first, and iteration order
     * does not follow registration order, so only declared dependencies fix ordering between
     * listeners.
     */
    private static final Map<Identifier, Pair<PreparableReloadListener, @Nullable Collection<Identifier>>> CLIENT_RELOAD_LISTENERS = new HashMap<>();
    /**
     * Holds factories rather than listeners, so a fresh listener is built for each server reload
     * event.
     */
    private static final Map<Identifier, Pair<Function<HolderLookup.Provider, PreparableReloadListener>, @Nullable Collection<Identifier>>> SERVER_DATA_RELOAD_LISTENERS = new HashMap<>();

    static {
        // The environment is checked once at class initialization, so outside a client environment
        // no client handler is ever attached.
        EventBusHooks.ifAvailable("configapi", bus -> {
            if (Platform.getEnvironment() == EnvironmentType.CLIENT) {
                bus.addListener(ReloadListenerRegistryImpl::addClientReloadListeners);
            }
        });
        // Attached unconditionally, unlike the client handler, so server listeners are added in
        // any environment.
        NeoForge.EVENT_BUS.addListener(ReloadListenerRegistryImpl::addServerReloadListeners);
    }

    @Environment(EnvironmentType.CLIENT)
    public static void registerClient(@NotNull Identifier listenerId, PreparableReloadListener listener, @Nullable Collection<Identifier> dependencies) {
        CLIENT_RELOAD_LISTENERS.put(listenerId, Pair.of(listener, dependencies));
    }

    @Environment(EnvironmentType.SERVER)
    public static void registerServer(@NotNull Identifier listenerId, Function<HolderLookup.Provider, PreparableReloadListener> listenerFunction, @Nullable Collection<Identifier> dependencies) {
        SERVER_DATA_RELOAD_LISTENERS.put(listenerId, Pair.of(listenerFunction, dependencies));
    }

    public static void addClientReloadListeners(AddClientReloadListenersEvent event) {
        for (var clientReloadListener : CLIENT_RELOAD_LISTENERS.entrySet()) {
            var listener = clientReloadListener.getValue().getFirst();
            var dependencies = clientReloadListener.getValue().getSecond();

            event.addListener(clientReloadListener.getKey(), listener);
            // A null dependency collection means none are added; each dependency runs before the
            // listener.
            if (dependencies != null) {
                dependencies.forEach(dependency -> event.addDependency(dependency, clientReloadListener.getKey()));
            }
        }
    }

    public static void addServerReloadListeners(AddServerReloadListenersEvent event) {
        for (var serverReloadListener : SERVER_DATA_RELOAD_LISTENERS.entrySet()) {
            var listener = serverReloadListener.getValue().getFirst();
            var dependencies = serverReloadListener.getValue().getSecond();

            // apply runs here, so the factory receives the registry access of the reload in
            // progress and a new listener is made every time this event fires.
            event.addListener(serverReloadListener.getKey(), listener.apply(event.getRegistryAccess()));
            // Null is handled as on the client side: no dependencies are declared.
            if (dependencies != null) {
                dependencies.forEach(dependency -> event.addDependency(dependency, serverReloadListener.getKey()));
            }
        }
    }
}
