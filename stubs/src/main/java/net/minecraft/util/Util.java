// Stand-in for Minecraft (net.minecraft.util.Util): only what configapi calls.
package net.minecraft.util;

import com.mojang.datafixers.DSL;
import com.mojang.datafixers.types.Type;

import java.io.File;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public final class Util {
    private Util() {
    }

    // The stand-in carries no data fixer schema, so no type is known for any id.
    @Nullable
    public static Type<?> fetchChoiceType(DSL.TypeReference reference, String id) {
        return null;
    }

    public static OS getPlatform() {
        String name = System.getProperty("os.name").toLowerCase(Locale.ROOT);
        if (name.contains("win")) {
            return OS.WINDOWS;
        }
        if (name.contains("mac")) {
            return OS.OSX;
        }
        return name.contains("linux") || name.contains("unix") ? OS.LINUX : OS.UNKNOWN;
    }

    public enum OS {
        LINUX,
        SOLARIS,
        WINDOWS,
        OSX,
        UNKNOWN;

        // Opening files in the desktop's viewer is left out of the stand-in.
        public void openFile(File file) {
        }
    }
}
