// Stand-in for Minecraft (net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState): only what configapi calls.
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState {
}
