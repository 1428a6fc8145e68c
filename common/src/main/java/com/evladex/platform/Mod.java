package com.evladex.platform;

import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.client.gui.screens.Screen;

/**
 * A loaded mod as the running loader describes it; each loader's PlatformImpl hands out its own
 * implementation.
 */
public interface Mod {
    String getName();

    /**
     * Path of the mod's logo inside its resources, the size nearest the preferred one where the
     * loader keeps several.
     */
    Optional<String> getLogoFile(int preferredSize);

    Optional<Path> findResource(String path);

    /**
     * Hands the provider to the loader's own config-screen hook for this mod.
     */
    void registerConfigScreen(ConfigScreenProvider provider);

    @FunctionalInterface
    interface ConfigScreenProvider {
        Screen createConfigScreen(Screen parent);
    }
}
