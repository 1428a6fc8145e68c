// Stand-in for Forge (net.minecraftforge.client.ConfigScreenHandler): only what configapi calls.
package net.minecraftforge.client;

import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.fml.IExtensionPoint;

public class ConfigScreenHandler {
    /**
     * The extension point a mod registers on its ModContainer to give the mod list a config screen;
     * the mod list applies it to the game and itself as parent.
     */
    public record ConfigScreenFactory(BiFunction<Minecraft, Screen, Screen> screenFunction) implements IExtensionPoint {
    }
}
