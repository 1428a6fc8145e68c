// Stand-in for Minecraft (net.minecraft.client.gui.ActiveTextCollector): only what configapi calls.
package net.minecraft.client.gui;

/** Collects a widget's label for drawing; the stand-in draws nothing. */
public interface ActiveTextCollector {
}
