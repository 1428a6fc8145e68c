// Stand-in for Mod Menu (com.terraformersmc.modmenu.api.ModMenuApi): only what configapi calls.
package com.terraformersmc.modmenu.api;

import java.util.Map;

/** The "modmenu" entrypoint: config screen factories for this mod and for others, by mod id. */
public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }

    default Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        return Map.of();
    }
}
