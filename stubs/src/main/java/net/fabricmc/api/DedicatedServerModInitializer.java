// Stand-in for Fabric Loader (net.fabricmc.api.DedicatedServerModInitializer): only what configapi calls.
package net.fabricmc.api;

@FunctionalInterface
public interface DedicatedServerModInitializer {
    void onInitializeServer();
}
