// Stand-in for Forge (net.minecraftforge.fml.loading.FMLPaths): only what configapi calls.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/** The game folder and the folders under it; relative to the working directory until loadAbsolutePaths. */
public enum FMLPaths {
    GAMEDIR(""),
    CONFIGDIR("config");

    private final String relativePath;
    private Path absolutePath;

    FMLPaths(String relativePath) {
        this.relativePath = relativePath;
        this.absolutePath = Path.of(relativePath).toAbsolutePath().normalize();
    }

    public static void loadAbsolutePaths(Path rootPath) {
        for (FMLPaths path : values()) {
            path.absolutePath = rootPath.resolve(path.relativePath).toAbsolutePath().normalize();
        }
    }

    public Path get() {
        return absolutePath;
    }
}
