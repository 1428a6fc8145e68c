// Stand-in for Minecraft (net.minecraft.client.color.block.BlockColors): only what configapi calls.
package net.minecraft.client.color.block;

public class BlockColors {
}
