// Stand-in for Minecraft (net.minecraft.core.SectionPos): only what configapi calls.
package net.minecraft.core;

public class SectionPos extends Vec3i {
    private SectionPos(int x, int y, int z) {
        super(x, y, z);
    }

    // Unpacks a section key (as packed by the game): x in the top 22 bits, z in the next 22, y in the low 20.
    public static SectionPos of(long packed) {
        return new SectionPos(x(packed), y(packed), z(packed));
    }

    public static int x(long packed) {
        return (int) (packed >> 42);
    }

    public static int y(long packed) {
        return (int) (packed << 44 >> 44);
    }

    public static int z(long packed) {
        return (int) (packed << 22 >> 42);
    }

    public static long asLong(BlockPos pos) {
        return ((long) (pos.getX() >> 4) & 4194303L) << 42 | (long) (pos.getY() >> 4) & 1048575L | ((long) (pos.getZ() >> 4) & 4194303L) << 20;
    }

    public int x() {
        return this.getX();
    }

    public int y() {
        return this.getY();
    }

    public int z() {
        return this.getZ();
    }
}
