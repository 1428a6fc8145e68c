// Stand-in for Forge (net.minecraftforge.fml.ModList): only what configapi calls.
package net.minecraftforge.fml;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;

/** The mods the loader has loaded, in load order; filled by the loader (the host) through setLoadedMods. */
public class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public void setLoadedMods(List<ModContainer> containers) {
        mods.clear();
        for (ModContainer container : containers) {
            mods.put(container.getModId(), container);
        }
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    public void forEachModContainer(BiConsumer<String, ModContainer> action) {
        mods.forEach(action);
    }
}
