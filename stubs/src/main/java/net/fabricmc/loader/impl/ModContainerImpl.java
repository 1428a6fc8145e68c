// Stand-in for Fabric Loader (net.fabricmc.loader.impl.ModContainerImpl): only what configapi calls.
package net.fabricmc.loader.impl;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Optional;

import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;

/** One mod read from a fabric.mod.json: its metadata, its root folder or jar, its entrypoint class names by key. */
public final class ModContainerImpl implements ModContainer {
    private final Metadata metadata;
    private final Path root;
    private final Map<String, List<String>> entrypoints;

    ModContainerImpl(Metadata metadata, Path root, Map<String, List<String>> entrypoints) {
        this.metadata = metadata;
        this.root = root;
        this.entrypoints = entrypoints;
    }

    @Override
    public ModMetadata getMetadata() {
        return metadata;
    }

    @Override
    public List<Path> getRootPaths() {
        return List.of(root);
    }

    List<String> getEntrypoints(String key) {
        return entrypoints.getOrDefault(key, List.of());
    }

    /** icons maps a size to an icon path; a single icon string is stored under size 0. */
    record Metadata(String id, String name, NavigableMap<Integer, String> icons) implements ModMetadata {
        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public Optional<String> getIconPath(int size) {
            if (icons.isEmpty()) {
                return Optional.empty();
            }
            // The smallest icon at least as large as asked for, else the largest one.
            Map.Entry<Integer, String> entry = icons.ceilingEntry(size);
            return Optional.of(entry != null ? entry.getValue() : icons.lastEntry().getValue());
        }
    }
}
