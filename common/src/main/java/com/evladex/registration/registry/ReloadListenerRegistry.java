/*
 * Client-facing entry points for resource reload listeners, which hand every argument unchanged to
 * PlatformHelper.callPlatformMethod; the NeoForge ReloadListenerRegistryImpl declares methods with
 * the same names and parameters.
 */
package com.evladex.registration.registry;

import com.evladex.platform.EnvironmentType;
import com.evladex.platform.PlatformHelper;
import com.evladex.platform.annotation.Environment;

import java.util.Collection;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.PreparableReloadListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReloadListenerRegistry {


    private ReloadListenerRegistry() {
    }

    /**
     * Takes a ready listener instance; dependencies may be null when the listener needs no
     * ordering against others.
     */
    @Environment(EnvironmentType.CLIENT)
    public static void registerClient(@NotNull Identifier listenerId, PreparableReloadListener listener, @Nullable Collection<Identifier> dependencies) {
        PlatformHelper.callPlatformMethod(listenerId, listener, dependencies);
    }

    /**
     * Takes a factory rather than a listener so the listener can be built from the registry lookup
     * of the reload in progress; the NeoForge side applies it each time its server reload event
     * fires.
     */
    @Environment(EnvironmentType.SERVER)
    public static void registerServer(@NotNull Identifier listenerId, Function<HolderLookup.Provider, PreparableReloadListener> listenerFunction, @Nullable Collection<Identifier> dependencies) {
        PlatformHelper.callPlatformMethod(listenerId, listenerFunction, dependencies);
    }
}
