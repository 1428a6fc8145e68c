// Stand-in for Fabric API (net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper): only what configapi calls.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.KeyMapping;

/** There is no keyboard in the stand-in host, so a key mapping is only handed back. */
@Environment(EnvType.CLIENT)
public final class KeyMappingHelper {
    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        return keyMapping;
    }
}
