// Stand-in for Fabric Loader (net.fabricmc.loader.api.ModContainer): only what configapi calls.
package net.fabricmc.loader.api;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.api.metadata.ModMetadata;

public interface ModContainer {
    ModMetadata getMetadata();

    List<Path> getRootPaths();

    default Optional<Path> findPath(String file) {
        String relative = file.startsWith("/") ? file.substring(1) : file;
        for (Path root : getRootPaths()) {
            Path path = root.resolve(relative);
            if (Files.exists(path)) {
                return Optional.of(path);
            }
        }
        return Optional.empty();
    }
}
