// Stand-in for Forge (net.minecraftforge.common.util.Result): only what configapi calls.
package net.minecraftforge.common.util;

public enum Result {
    DENY,
    DEFAULT,
    ALLOW
}
