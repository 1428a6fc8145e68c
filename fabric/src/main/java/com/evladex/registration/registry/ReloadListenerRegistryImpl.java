/*
 * Registers resource reload listeners with Fabric's loaders. Client listeners go to the
 * client-resources loader as ready instances, and server listeners go to the data loader as
 * factories that receive a HolderLookup.Provider. Each listener is registered first and ordered
 * afterwards, and a null dependency collection adds no ordering.
 */
package com.evladex.registration.registry;

import com.evladex.platform.EnvironmentType;
import com.evladex.platform.annotation.Environment;

import java.util.Collection;
import java.util.function.Function;

import net.fabricmc.fabric.api.resource.v1.DataResourceLoader;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Fabric implementation of reload listener registration; each dependency is ordered before the
 * listener.
 */
public final class ReloadListenerRegistryImpl {
    private ReloadListenerRegistryImpl() {}

    @Environment(EnvironmentType.CLIENT)
    public static void registerClient(
            @NotNull Identifier listenerId,
            PreparableReloadListener listener,
            @Nullable Collection<Identifier> dependencies
    ) {
        ResourceLoader.get(PackType.CLIENT_RESOURCES).registerReloadListener(listenerId, listener);
        if (dependencies != null) {
            // Each dependency is the first argument to addListenerOrdering, so it runs before this
            // listener; the loader is fetched again for every dependency.
            dependencies.forEach(dependency -> ResourceLoader.get(PackType.CLIENT_RESOURCES).addListenerOrdering(dependency, listenerId));
        }
    }

    @Environment(EnvironmentType.SERVER)
    public static void registerServer(
            @NotNull Identifier listenerId,
            Function<HolderLookup.Provider, PreparableReloadListener> listenerFunction,
            @Nullable Collection<Identifier> dependencies
    ) {
        // The function is stored rather than called here, so the data loader builds the listener
        // itself and supplies the registry lookup.
        DataResourceLoader.get().registerReloadListener(listenerId, listenerFunction);
        if (dependencies != null) {
            dependencies.forEach(dependency -> DataResourceLoader.get().addListenerOrdering(dependency, listenerId));
        }
    }
}
