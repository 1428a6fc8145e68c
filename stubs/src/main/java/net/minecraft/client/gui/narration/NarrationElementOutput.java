// Stand-in for Minecraft (net.minecraft.client.gui.narration.NarrationElementOutput): only what configapi calls.
package net.minecraft.client.gui.narration;

/** Narration is not spoken by the stand-in; widgets only receive this output to fill. */
public interface NarrationElementOutput {
}
