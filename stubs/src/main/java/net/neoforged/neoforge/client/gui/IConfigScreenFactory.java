// Stand-in for NeoForge (net.neoforged.neoforge.client.gui.IConfigScreenFactory): only what configapi calls.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.IExtensionPoint;
import net.neoforged.fml.ModContainer;

/**
 * The extension point a mod registers on its ModContainer to give the mod list a config screen;
 * the mod list opens it with itself as parent.
 */
@FunctionalInterface
public interface IConfigScreenFactory extends IExtensionPoint {
    Screen createScreen(ModContainer container, Screen modListScreen);
}
