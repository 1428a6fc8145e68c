// Stand-in for Fabric Loader (net.fabricmc.loader.impl.FabricLoaderImpl): only what configapi calls.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;

/**
 * The loader as the host sees it. The side comes from setEnvironmentType, else the system property "fabric.side"
 * ("client" or "server", default client); the config folder from setConfigDir, else the system property
 * "fabric.configDir", else ./config. Mods are the fabric.mod.json files on the classpath, read once.
 */
public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private volatile EnvType environmentType;
    private volatile Path configDir;
    private volatile Map<String, ModContainerImpl> mods;
    private final Map<String, Object> entrypointInstances = new ConcurrentHashMap<>();

    private FabricLoaderImpl() {
    }

    public void setEnvironmentType(EnvType environmentType) {
        this.environmentType = environmentType;
    }

    public void setConfigDir(Path configDir) {
        this.configDir = configDir;
    }

    @Override
    public EnvType getEnvironmentType() {
        EnvType type = environmentType;
        if (type == null) {
            type = "server".equalsIgnoreCase(System.getProperty("fabric.side")) ? EnvType.SERVER : EnvType.CLIENT;
        }
        return type;
    }

    @Override
    public Path getConfigDir() {
        Path dir = configDir != null ? configDir : Paths.get(System.getProperty("fabric.configDir", "config"));
        dir = dir.toAbsolutePath().normalize();
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not create config directory " + dir, e);
        }
        return dir;
    }

    @Override
    public boolean isModLoaded(String id) {
        return mods().containsKey(id);
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods().get(id));
    }

    @Override
    public Collection<ModContainer> getAllMods() {
        return List.copyOf(mods().values());
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (EntrypointContainer<T> container : getEntrypointContainers(key, type)) {
            result.add(container.getEntrypoint());
        }
        return result;
    }

    @Override
    public <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
        List<EntrypointContainer<T>> result = new ArrayList<>();
        for (ModContainerImpl mod : mods().values()) {
            for (String className : mod.getEntrypoints(key)) {
                T entrypoint = type.cast(instance(mod.getMetadata().getId(), className));
                result.add(new EntrypointContainer<>() {
                    @Override
                    public T getEntrypoint() {
                        return entrypoint;
                    }

                    @Override
                    public ModContainer getProvider() {
                        return mod;
                    }
                });
            }
        }
        return result;
    }

    // One instance per class and mod, shared by all its entrypoint keys (main, client, server ...).
    private Object instance(String modId, String className) {
        return entrypointInstances.computeIfAbsent(modId + "/" + className, k -> {
            // Fabric Loader also accepts Class::method and Class::field entrypoint references
            // through its language adapter; this stub takes only class names and throws for the
            // others.
            if (className.contains("::")) {
                throw new UnsupportedOperationException("Only class entrypoints are supported: " + className);
            }
            try {
                return Class.forName(className, true, classLoader()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // Fabric Loader reports a failed entrypoint as an EntrypointException; this stub
                // throws a plain RuntimeException.
                throw new RuntimeException("Could not create entrypoint " + className + " of mod " + modId, e);
            }
        });
    }

    private Map<String, ModContainerImpl> mods() {
        Map<String, ModContainerImpl> found = mods;
        if (found == null) {
            synchronized (this) {
                if (mods == null) {
                    mods = discover();
                }
                found = mods;
            }
        }
        return found;
    }

    private static ClassLoader classLoader() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : FabricLoaderImpl.class.getClassLoader();
    }

    /**
     * Only fabric.mod.json files reachable through the class loader count here, so the built-in
     * mods Fabric Loader always provides, such as minecraft, java and fabricloader, are not loaded
     * unless such a file exists.
     */
    private static Map<String, ModContainerImpl> discover() {
        Map<String, ModContainerImpl> found = new LinkedHashMap<>();
        try {
            Enumeration<URL> urls = classLoader().getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                ModContainerImpl mod = read(url);
                // The same folder may be on the classpath twice; the first copy wins.
                found.putIfAbsent(mod.getMetadata().getId(), mod);
            }
        } catch (IOException | URISyntaxException e) {
            throw new RuntimeException("Could not read the fabric.mod.json files", e);
        }
        return found;
    }

    private static ModContainerImpl read(URL url) throws IOException, URISyntaxException {
        JsonObject json;
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String id = json.get("id").getAsString();
        String name = json.has("name") ? json.get("name").getAsString() : id;

        TreeMap<Integer, String> icons = new TreeMap<>();
        JsonElement icon = json.get("icon");
        if (icon != null && icon.isJsonPrimitive()) {
            icons.put(0, icon.getAsString());
        } else if (icon != null && icon.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : icon.getAsJsonObject().entrySet()) {
                icons.put(Integer.parseInt(entry.getKey()), entry.getValue().getAsString());
            }
        }

        Map<String, List<String>> entrypoints = new LinkedHashMap<>();
        if (json.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("entrypoints").entrySet()) {
                List<String> classes = new ArrayList<>();
                for (JsonElement value : entry.getValue().getAsJsonArray()) {
                    // In object form only value is read; the adapter field, which Fabric Loader
                    // uses to pick a language adapter, is ignored.
                    classes.add(value.isJsonObject() ? value.getAsJsonObject().get("value").getAsString() : value.getAsString());
                }
                entrypoints.put(entry.getKey(), List.copyOf(classes));
            }
        }
        return new ModContainerImpl(new ModContainerImpl.Metadata(id, name, icons), rootOf(url), entrypoints);
    }

    // The folder holding fabric.mod.json, or the root of the jar holding it.
    private static Path rootOf(URL url) throws IOException, URISyntaxException {
        URI uri = url.toURI();
        if ("jar".equals(uri.getScheme())) {
            FileSystem fileSystem;
            try {
                fileSystem = FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException e) {
                fileSystem = FileSystems.getFileSystem(uri);
            }
            return fileSystem.getPath("/");
        }
        return Paths.get(uri).getParent();
    }
}
