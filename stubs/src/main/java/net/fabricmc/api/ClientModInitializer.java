// Stand-in for Fabric Loader (net.fabricmc.api.ClientModInitializer): only what configapi calls.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
