// Stand-in for Minecraft (net.minecraft.client.renderer.chunk.ChunkSectionLayer): only what configapi calls.
package net.minecraft.client.renderer.chunk;

public enum ChunkSectionLayer {
    SOLID,
    CUTOUT_MIPPED,
    CUTOUT,
    TRANSLUCENT,
    TRIPWIRE
}
