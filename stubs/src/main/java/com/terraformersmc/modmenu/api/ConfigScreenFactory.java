// Stand-in for Mod Menu (com.terraformersmc.modmenu.api.ConfigScreenFactory): only what configapi calls.
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

@FunctionalInterface
public interface ConfigScreenFactory<S extends Screen> {
    S create(Screen parent);
}
