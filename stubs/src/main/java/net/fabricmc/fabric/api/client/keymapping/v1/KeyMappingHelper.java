// Stand-in for Fabric API (net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper): only what configapi calls.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.KeyMapping;

/** Keeps the registered key mappings, in order; there is no keyboard in the stand-in host. */
@Environment(EnvType.CLIENT)
public final class KeyMappingHelper {
    private static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();

    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        KEY_MAPPINGS.add(keyMapping);
        return keyMapping;
    }

    public static List<KeyMapping> getKeyMappings() {
        return KEY_MAPPINGS;
    }
}
