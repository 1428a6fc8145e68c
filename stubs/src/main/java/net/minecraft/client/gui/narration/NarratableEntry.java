// Stand-in for Minecraft (net.minecraft.client.gui.narration.NarratableEntry): only what configapi calls.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
    void updateNarration(NarrationElementOutput output);
}
