/*
 * Client-only front that pairs a model layer location with a supplier of its layer definition and
 * forwards both to PlatformHelper.callPlatformMethod.
 */
package com.evladex.registration.registry.client;

import com.evladex.platform.EnvironmentType;
import com.evladex.platform.PlatformHelper;
import com.evladex.platform.annotation.Environment;

import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

@Environment(EnvironmentType.CLIENT)
public final class LayerDefinitionRegistry {

    private LayerDefinitionRegistry() {
    }

    /**
     * Taking a Supplier leaves building the LayerDefinition to whoever later calls get, rather
     * than doing it at registration.
     */
    public static void register(ModelLayerLocation location, Supplier<LayerDefinition> definition) {
        PlatformHelper.callPlatformMethod(location, definition);
    }
}
