/*
 * Keeps client and server reload listeners in maps keyed by their id and registers them when Forge
 * fires its events. Client listeners are handed over as built objects, and only when the game runs
 * as a client. Server listeners are kept as functions and are built at each AddReloadListenerEvent
 * from that event's registry access. Both hooks are set up once when the class loads.
 */
package com.evladex.registration.registry;

import com.evladex.hooks.EventBusGroupHooks;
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
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.event.AddReloadListenerEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds reload listeners until Forge asks for them, then registers them; Forge takes neither their
 * ids nor their dependencies.
 */
public final class ReloadListenerRegistryImpl {

    private ReloadListenerRegistryImpl() {
    }

    /**
     * A second listener registered with the same id replaces the first. HashMap keeps no order, so
     * listeners reach Forge in no fixed order.
     */
    private static final Map<Identifier, Pair<PreparableReloadListener, @Nullable Collection<Identifier>>> CLIENT_RELOAD_LISTENERS = new HashMap<>();
    private static final Map<Identifier, Pair<Function<HolderLookup.Provider, PreparableReloadListener>, @Nullable Collection<Identifier>>> SERVER_DATA_RELOAD_LISTENERS = new HashMap<>();

    static {
        EventBusGroupHooks.ifAvailable("configapi", RegisterClientReloadListenersEvent::getBus, bus -> {
            if (Platform.getEnvironment() == EnvironmentType.CLIENT) {
                bus.addListener(ReloadListenerRegistryImpl::addClientReloadListeners);
            }
        });
        // The server hook goes on Forge's shared bus directly, unlike the client one, so it is
        // added in either environment.
        AddReloadListenerEvent.BUS.addListener(ReloadListenerRegistryImpl::addServerReloadListeners);
    }

    @Environment(EnvironmentType.CLIENT)
    public static void registerClient(@NotNull Identifier listenerId, PreparableReloadListener listener, @Nullable Collection<Identifier> dependencies) {
        CLIENT_RELOAD_LISTENERS.put(listenerId, Pair.of(listener, dependencies));
    }

    @Environment(EnvironmentType.SERVER)
    public static void registerServer(@NotNull Identifier listenerId, Function<HolderLookup.Provider, PreparableReloadListener> listenerFunction, @Nullable Collection<Identifier> dependencies) {
        SERVER_DATA_RELOAD_LISTENERS.put(listenerId, Pair.of(listenerFunction, dependencies));
    }

    public static void addClientReloadListeners(RegisterClientReloadListenersEvent event) {
        for (var clientReloadListener : CLIENT_RELOAD_LISTENERS.values()) {
            event.registerReloadListener(clientReloadListener.getFirst());
        }
    }

    public static void addServerReloadListeners(AddReloadListenerEvent event) {
        for (var serverReloadListener : SERVER_DATA_RELOAD_LISTENERS.values()) {
            // The function is called again on every reload event, so each event gets a listener
            // built with that event's registry access.
            event.addListener(serverReloadListener.getFirst().apply(event.getRegistryAccess()));
        }
    }
}
