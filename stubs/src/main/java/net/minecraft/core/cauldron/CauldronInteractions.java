// Stand-in for Minecraft (net.minecraft.core.cauldron.CauldronInteractions): only what configapi calls.
package net.minecraft.core.cauldron;

public final class CauldronInteractions {
    private CauldronInteractions() {
    }

    // Target of the project's @Invoker("newDispatcher").
    static CauldronInteraction.Dispatcher newDispatcher(String name) {
        return new CauldronInteraction.Dispatcher(name);
    }
}
