/*
 * Resolves a texture identifier for a mod's logo. It asks Fabric Loader for the mod's icon path at
 * preferred size 512 and reads that file from the mod's resources. It then registers the image
 * with the texture manager from class_310.method_1551().method_1531() under modId:modlogo and
 * returns that identifier. With no icon path or no such file, it returns the configapi
 * logo_background texture instead. createConfigScreen always returns false.
 */
package com.evladex.configapi.fabric;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1060;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class ConfigAPIImpl {

    /** Returns the location of the logo of the mod. */
    public static class_2960 getModLogoLocation(String modId) {
        // An unknown modId throws instead of using the fallback texture.
        ModContainer mod = FabricLoader.getInstance().getModContainer(modId).orElseThrow(() -> new RuntimeException("The modId " + modId + " does not exist."));
        if (mod.getMetadata().getIconPath(512).isPresent()) {
            String logoFile = mod.getMetadata().getIconPath(512).get();
            class_1060 tm = class_310.method_1551().method_1531();

            Path logoPath = mod.findPath(logoFile).orElse(null);
            class_1011 logo = null;
            if (logoPath != null) {
                try (InputStream inputStream = Files.newInputStream(logoPath)) {
                    logo = class_1011.method_4309(inputStream);
                } catch (IOException e) {
                    // A read error also throws rather than falling back.
                    throw new RuntimeException("There is no logo", e);
                }
            }

            if (logo != null) {
                class_2960 location = class_2960.method_60655(modId, "modlogo");
                tm.method_4616(location, new class_1043(logo.method_61942()::toString, logo));
                return location;
            }
        }
        return class_2960.method_60655("configapi", "textures/gui/widget/logo_background.png");
    }

    public static boolean createConfigScreen() {
        return false;
    }
}
