/*
 * Client-only front for rendering setup: chunk section layers for blocks and fluids, and renderer
 * providers for entity and block-entity types, each forwarded unchanged to
 * PlatformHelper.callPlatformMethod.
 */
package com.evladex.registration.registry.client;

import com.evladex.platform.EnvironmentType;
import com.evladex.platform.PlatformHelper;
import com.evladex.platform.annotation.Environment;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;

@Environment(EnvironmentType.CLIENT)
public final class RenderRegistry {

    private RenderRegistry() {
    }

    /**
     * The two overloads differ only by varargs element type, so a call with no blocks or fluids is
     * ambiguous unless a typed empty array or a cast picks one.
     */
    public static void setRenderType(ChunkSectionLayer layer, Block... block) {
        PlatformHelper.callPlatformMethod(layer, block);
    }

    public static void setRenderType(ChunkSectionLayer layer, Fluid... fluid) {
        PlatformHelper.callPlatformMethod(layer, fluid);
    }

    /**
     * The wildcards let a provider written for a supertype serve any subtype's EntityType, e.g. a
     * provider for Entity registered for a narrower type.
     */
    public static <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<? super T> factory) {
        PlatformHelper.callPlatformMethod(type, factory);
    }

    /**
     * S is never passed explicitly; it is inferred from the provider and only constrains its
     * render-state type.
     */
    public static <T extends BlockEntity, S extends BlockEntityRenderState> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<? super T, ? super S> factory) {
        PlatformHelper.callPlatformMethod(type, factory);
    }
}
