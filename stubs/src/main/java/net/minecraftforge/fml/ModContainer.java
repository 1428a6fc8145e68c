// Stand-in for Forge (net.minecraftforge.fml.ModContainer): only what configapi calls.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraftforge.forgespi.language.IModInfo;

/** One loaded mod: its metadata and the extension points it registered. */
public class ModContainer {
    private final IModInfo modInfo;
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    /**
     * This class is concrete here, so a host can build one straight from an IModInfo, unlike
     * Forge, where ModContainer is abstract.
     */
    public ModContainer(IModInfo modInfo) {
        this.modInfo = modInfo;
    }

    public String getModId() {
        return modInfo.getModId();
    }

    public IModInfo getModInfo() {
        return modInfo;
    }

    public <T extends IExtensionPoint> void registerExtensionPoint(Class<? extends T> point, Supplier<? extends T> extension) {
        extensionPoints.put(point, extension);
    }

    public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<? extends T> point) {
        Supplier<?> extension = extensionPoints.get(point);
        return extension == null ? Optional.empty() : Optional.of(point.cast(extension.get()));
    }
}
