// Stand-in loader part (not a real loader's class loader): loads the game and the mods with their mixins applied.
package host.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.spongepowered.asm.mixin.MixinEnvironment;

/**
 * Child-first over the classpath of its parent: each class's bytes pass through Mixin's transformer before they are
 * defined. The JDK, Mixin, ASM, MixinExtras, the test and logging libraries and this package stay with the parent.
 */
final class MixinClassLoader extends ClassLoader {
    private static final List<String> PARENT_FIRST = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.asm.", "com.llamalad7.mixinextras.", "org.junit.", "org.opentest4j.", "org.apiguardian.",
            "org.apache.maven.surefire.", "org.slf4j.", "org.apache.logging.", "host.mixin.");

    /**
     * Filled through HostMixinService.registerInvalidClass; findClass refuses these names before
     * reading any bytes.
     */
    final Set<String> invalid = ConcurrentHashMap.newKeySet();
    private final Map<String, ProtectionDomain> domains = new ConcurrentHashMap<>();

    MixinClassLoader(ClassLoader parent) {
        super("mixin", parent);
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (PARENT_FIRST.stream().anyMatch(name::startsWith)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                type = findClass(name);
            }
            if (resolve) {
                resolveClass(type);
            }
            return type;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        if (invalid.contains(name)) {
            throw new ClassNotFoundException(name);
        }
        String path = name.replace('.', '/') + ".class";
        URL url = getParent().getResource(path);
        MixinEnvironment environment = MixinEnvironment.getCurrentEnvironment();
        byte[] bytes;
        if (url == null) {
            bytes = HostMixinService.transformer.generateClass(environment, name);
            if (bytes == null) {
                throw new ClassNotFoundException(name);
            }
        } else {
            try (InputStream in = url.openStream()) {
                bytes = HostMixinService.transformer.transformClass(environment, name, in.readAllBytes());
            } catch (IOException e) {
                throw new ClassNotFoundException(name, e);
            }
        }
        int dot = name.lastIndexOf('.');
        // Packages are defined with no manifest data, so their title, version and vendor are null
        // and none is sealed.
        if (dot > 0 && getDefinedPackage(name.substring(0, dot)) == null) {
            definePackage(name.substring(0, dot), null, null, null, null, null, null, null);
        }
        return defineClass(name, bytes, 0, bytes.length, url == null ? null : domain(url.toString(), path));
    }

    /** One protection domain for each folder or jar of the classpath. */
    private ProtectionDomain domain(String url, String path) {
        // The class path is cut off the resource URL to give its root, e.g.
        // "file:/x/classes/a/B.class" minus "a/B.class" gives "file:/x/classes/", which keys one
        // shared domain.
        String root = url.substring(0, url.length() - path.length());
        return domains.computeIfAbsent(root, location -> {
            try {
                return new ProtectionDomain(new CodeSource(new URL(location), (Certificate[]) null), null, this, null);
            } catch (MalformedURLException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
