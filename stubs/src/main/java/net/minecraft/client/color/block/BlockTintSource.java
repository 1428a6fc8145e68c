// Stand-in for Minecraft (net.minecraft.client.color.block.BlockTintSource): only what configapi calls.
package net.minecraft.client.color.block;

public interface BlockTintSource {
}
