// Stand-in for Forge (net.minecraftforge.common.ToolAction): only what configapi calls.
package net.minecraftforge.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** An action a tool can perform; one instance per name, so actions compare with ==. */
public final class ToolAction {
    private static final Map<String, ToolAction> ACTIONS = new ConcurrentHashMap<>();

    private ToolAction() {
    }

    public static ToolAction get(String name) {
        return ACTIONS.computeIfAbsent(name, key -> new ToolAction());
    }
}
