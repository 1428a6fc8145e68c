// Stand-in for Fabric Loader (net.fabricmc.api.ModInitializer): only what configapi calls.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
