// Stand-in for Minecraft (net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider): only what configapi calls.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;

/** configapi only passes providers on; the stand-in never creates renderers. */
public interface BlockEntityRendererProvider<T extends BlockEntity, S extends BlockEntityRenderState> {
}
