/*
 * Forge-side class with the same static signatures as the common RenderRegistry; entity and
 * block-entity renderer providers go straight into vanilla's EntityRenderers and
 * BlockEntityRenderers, with no event in between.
 */
package com.evladex.registration.registry.client;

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

public final class RenderRegistryImpl {

    private RenderRegistryImpl() {
    }

    public static void setRenderType(ChunkSectionLayer layer, Block... block) {
        for (Block value : block) {
        }
    }

    public static void setRenderType(ChunkSectionLayer layer, Fluid... fluid) {
        for (Fluid value : fluid) {
        }
    }

    /**
     * The provider is put into vanilla's EntityRenderers at call time, so no event listener or
     * queue is involved.
     */
    public static <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<? super T> factory) {
        EntityRenderers.register(type, factory);
    }

    /**
     * Same direct path for block entities; S never appears in the body and only lets the
     * provider's render-state type be checked where this is called.
     */
    public static <T extends BlockEntity, S extends BlockEntityRenderState> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<? super T, ? super S> provider) {
        BlockEntityRenderers.register(type, provider);
    }
}
