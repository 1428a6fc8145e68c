// Stand-in for Minecraft (net.minecraft.server.packs.resources.MultiPackResourceManager): only what configapi calls.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

/** The server's data packs: here every "data" folder on the classpath, in a folder or in a jar. */
public class MultiPackResourceManager implements CloseableResourceManager, ResourceManager {
    @Override
    public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
        Map<Identifier, Resource> resources = new TreeMap<>();
        try {
            for (URL url : Collections.list(MultiPackResourceManager.class.getClassLoader().getResources("data"))) {
                Path data;
                try {
                    data = Path.of(url.toURI());
                } catch (FileSystemNotFoundException e) {
                    // A jar's data folder is read through the jar's zip file system, opened here and left open.
                    FileSystems.newFileSystem(url.toURI(), Map.of());
                    data = Path.of(url.toURI());
                }
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.filter(Files::isRegularFile).toList()) {
                        // namespace, then the path inside it
                        String[] parts = data.relativize(file).toString().replace('\\', '/').split("/", 2);
                        Identifier id = Identifier.fromNamespaceAndPath(parts[0], parts[1]);
                        if (parts[1].startsWith(path + "/") && filter.test(id)) {
                            resources.put(id, new Resource(file));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return resources;
    }
}
