// Stand-in for NeoForge (net.neoforged.neoforge.common.util.TriState): only what configapi calls.
package net.neoforged.neoforge.common.util;

/** Allow (TRUE), leave to the game (DEFAULT) or deny (FALSE). */
public enum TriState {
    TRUE,
    DEFAULT,
    FALSE
}
