// Stand-in for Minecraft (net.minecraft.nbt.LongTag): only what configapi calls.
package net.minecraft.nbt;

public record LongTag(long value) implements Tag {
    public static LongTag valueOf(long value) {
        return new LongTag(value);
    }

    @Override
    public LongTag copy() {
        return this;
    }

    @Override
    public String toString() {
        return this.value + "L";
    }
}
