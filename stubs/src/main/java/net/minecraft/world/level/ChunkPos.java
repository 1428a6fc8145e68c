// Stand-in for Minecraft (net.minecraft.world.level.ChunkPos): only what configapi calls.
package net.minecraft.world.level;

public class ChunkPos {
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkPos other && other.x == this.x && other.z == this.z;
    }

    @Override
    public int hashCode() {
        // A simpler hash than Minecraft's, but still consistent with equals.
        return 31 * this.x + this.z;
    }

    @Override
    public String toString() {
        return "[" + this.x + ", " + this.z + "]";
    }
}
