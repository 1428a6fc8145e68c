package com.evladex.registration.registry.client;

import java.util.Set;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertSame;

class ClientRegistrationTest {
    @Test
    void entityAndBlockEntityRenderersReachNeoForge() {
        EntityType<Entity> entityType = new EntityType<>(null, MobCategory.MISC, null);
        EntityRendererProvider<Entity> entityRenderer = new EntityRendererProvider<>() {};
        RenderRegistry.registerEntityRenderer(entityType, entityRenderer);
        assertSame(entityRenderer, EntityRenderers.getProvider(entityType));

        BlockEntityType<BlockEntity> blockEntityType = new BlockEntityType<>((pos, state) -> null, Set.of());
        BlockEntityRendererProvider<BlockEntity, BlockEntityRenderState> blockEntityRenderer = new BlockEntityRendererProvider<>() {};
        RenderRegistry.registerBlockEntityRenderer(blockEntityType, blockEntityRenderer);
        assertSame(blockEntityRenderer, BlockEntityRenderers.getProvider(blockEntityType));
    }
}
