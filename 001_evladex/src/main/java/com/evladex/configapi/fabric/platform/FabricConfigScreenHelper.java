/*
 * Finds the texture location used as a mod's logo on Fabric. It reads the mod's 512 icon into an
 * image, registers that image with tm under a per-mod name and returns the location tm gives back.
 * If there is no icon path or file, it returns the configapi logo_background texture instead.
 */
package com.evladex.configapi.fabric.platform;

import com.evladex.configapi.api.SimpleResourceLocation;
import com.evladex.configapi.platform.services.IConfigScreenHelper;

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

public class FabricConfigScreenHelper implements IConfigScreenHelper {
    @Override
    public class_2960 getModLogoLocation(String modId) {
        // An unknown modId throws here instead of falling back to the default logo.
        ModContainer modContainer = FabricLoader.getInstance().getModContainer(modId).orElseThrow(() -> new RuntimeException("The modId " + modId + " does not exist."));

        if (modContainer.getMetadata().getIconPath(512).isPresent()) {
            String logoFile = modContainer.getMetadata().getIconPath(512).get();
            class_1060 tm = class_310.method_1551().method_1531();

            // A declared icon the container cannot find leaves path null, so the image stays null
            // and the default logo is returned.
            Path path = modContainer.findPath(logoFile).orElse(null);
            class_1011 nativeImage = null;

            if (path != null) {
                // The stream is closed by try-with-resources; a read failure throws instead of
                // falling back.
                try (InputStream inputStream = Files.newInputStream(path)) {
                    nativeImage = class_1011.method_4309(inputStream);
                } catch (IOException e) {
                    throw new RuntimeException("There is no logo", e);
                }
            }

            if (nativeImage != null) {
                // Registered as, for example, "examplemod_modlogo"; the location that method_4617
                // returns is what callers receive.
                return tm.method_4617(modId + "_modlogo", new class_1043(nativeImage) {
                    @Override
                    public void method_4524() {
                        this.method_23207();
                        class_1011 image = this.method_4525();

                        if (image != null) {
                            // Uses the image fetched again from method_4525, and only when that
                            // image is non-null.
                            this.method_4525().method_22619(0, 0, 0, 0, 0, image.method_4307(), image.method_4323(), false, false, false, false);
                        }
                    }
                });
            }
        }

        return SimpleResourceLocation.location("configapi", "textures/gui/widget/logo_background.png");
    }

    @Override
    public boolean createConfigScreen() {
        // Always returns false.
        return false;
    }
}
