// Stand-in for Forge (net.minecraftforge.common.ToolActions): only what configapi calls.
package net.minecraftforge.common;

public class ToolActions {
    /** A hoe turning a block into farmland (or another tilled state). */
    public static final ToolAction HOE_TILL = ToolAction.get("till");
}
