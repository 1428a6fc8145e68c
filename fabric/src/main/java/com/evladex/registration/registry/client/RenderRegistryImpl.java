/*
 * Client-only Fabric hooks for rendering setup. Entity and block entity renderer providers are
 * handed to the vanilla EntityRenderers and BlockEntityRenderers registries, while the two
 * setRenderType overloads have empty bodies and change nothing.
 */
package com.evladex.registration.registry.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

@Environment(EnvType.CLIENT)
public final class RenderRegistryImpl {
    private RenderRegistryImpl() {
    }

    @SuppressWarnings("unused")
    public static void setRenderType(ChunkSectionLayer layer, Block... blocks) {
    }

    @SuppressWarnings("unused")
    public static void setRenderType(ChunkSectionLayer layer, Fluid... fluids) {
    }

    /**
     * The provider only needs to accept a supertype of T, so one provider can serve several entity
     * types.
     */
    public static <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<? super T> provider) {
        EntityRenderers.register(type, provider);
    }

    /**
     * S ties the provider to a render state type, and as with entities, a provider written for a
     * supertype of T is accepted.
     */
    public static <T extends BlockEntity, S extends BlockEntityRenderState> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<? super T, ? super S> provider) {
        BlockEntityRenderers.register(type, provider);
    }
}
