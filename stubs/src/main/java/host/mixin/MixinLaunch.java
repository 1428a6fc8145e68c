// Stand-in loader part (not a real loader's launcher): starts Mixin as the loaders do before the game's classes load.
package host.mixin;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Starts Mixin once a JVM with the mixin configs that the loaders' metadata on the classpath names (fabric.mod.json
 * "mixins", [[mixins]] in mods.toml and neoforge.mods.toml), then loads the game's and the mods' classes through
 * {@link MixinClassLoader}.
 */
public final class MixinLaunch {
    static String side;
    static MixinClassLoader loader;

    private MixinLaunch() {
    }

    /**
     * Where the host's main class was not loaded through the transforming class loader: starts Mixin on the side
     * ("CLIENT" or "SERVER"), runs the host's main again through that loader and returns true.
     */
    public static boolean relaunch(Class<?> host, String side, String[] args) {
        if (host.getClassLoader() == loader) {
            return false;
        }
        try {
            Class.forName(host.getName(), true, start(side)).getMethod("main", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** Starts Mixin on the side, once a JVM, and makes the transforming class loader the thread's context class loader. */
    public static synchronized ClassLoader start(String side) {
        if (loader == null) {
            MixinLaunch.side = side;
            loader = new MixinClassLoader(MixinLaunch.class.getClassLoader());
            MixinBootstrap.init();
            MixinExtrasBootstrap.init();
            mixinConfigs().forEach(Mixins::addConfiguration);
            try {
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        Thread.currentThread().setContextClassLoader(loader);
        return loader;
    }

    private static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                JsonArray mixins = JsonParser.parseString(read(url)).getAsJsonObject().getAsJsonArray("mixins");
                if (mixins != null) {
                    mixins.forEach(config -> configs.add(config.getAsString()));
                }
            }
            for (String toml : List.of("META-INF/mods.toml", "META-INF/neoforge.mods.toml")) {
                for (URL url : Collections.list(loader.getResources(toml))) {
                    String table = "";
                    for (String line : read(url).lines().map(String::trim).toList()) {
                        if (line.startsWith("[")) {
                            table = line;
                        } else if (table.equals("[[mixins]]") && line.startsWith("config")) {
                            configs.add(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return configs;
    }

    private static String read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
