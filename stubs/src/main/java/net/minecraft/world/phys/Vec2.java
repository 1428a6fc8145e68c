// Stand-in for Minecraft (net.minecraft.world.phys.Vec2): only what configapi calls.
package net.minecraft.world.phys;

public class Vec2 {
    public static final Vec2 ZERO = new Vec2(0.0F, 0.0F);

    public final float x;
    public final float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Vec2 v && Float.compare(v.x, this.x) == 0 && Float.compare(v.y, this.y) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * Float.hashCode(this.x) + Float.hashCode(this.y);
    }
}
