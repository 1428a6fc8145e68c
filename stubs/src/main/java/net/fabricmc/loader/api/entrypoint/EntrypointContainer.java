// Stand-in for Fabric Loader (net.fabricmc.loader.api.entrypoint.EntrypointContainer): only what configapi calls.
package net.fabricmc.loader.api.entrypoint;

import net.fabricmc.loader.api.ModContainer;

public interface EntrypointContainer<T> {
    T getEntrypoint();

    ModContainer getProvider();
}
