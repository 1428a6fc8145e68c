// Stand-in for Minecraft (net.minecraft.client.renderer.blockentity.BlockEntityRenderers): only what configapi calls.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.jetbrains.annotations.Nullable;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> PROVIDERS = new HashMap<>();

    public static <T extends BlockEntity, S extends BlockEntityRenderState> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider) {
        PROVIDERS.put(type, provider);
    }

    /**
     * Minecraft's class has no such lookup; it turns the whole map into renderers.
     */
    public static @Nullable BlockEntityRendererProvider<?, ?> getProvider(BlockEntityType<?> type) {
        return PROVIDERS.get(type);
    }
}
