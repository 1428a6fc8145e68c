// Stand-in for Fabric API (net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry): only what configapi calls.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class EntityModelLayerRegistry {
    private static final Map<ModelLayerLocation, TexturedLayerDefinitionProvider> PROVIDERS = new HashMap<>();

    private EntityModelLayerRegistry() {
    }

    public static void registerModelLayer(ModelLayerLocation modelLayer, TexturedLayerDefinitionProvider provider) {
        PROVIDERS.put(modelLayer, provider);
    }

    public static @Nullable TexturedLayerDefinitionProvider getProvider(ModelLayerLocation modelLayer) {
        return PROVIDERS.get(modelLayer);
    }

    @FunctionalInterface
    public interface TexturedLayerDefinitionProvider {
        LayerDefinition createLayerDefinition();
    }
}
