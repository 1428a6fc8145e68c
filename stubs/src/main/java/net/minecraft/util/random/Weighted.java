// Stand-in for Minecraft (net.minecraft.util.random.Weighted): only what configapi calls.
package net.minecraft.util.random;

public record Weighted<T>(T value, int weight) {
    public Weighted {
        if (weight < 0) {
            throw new IllegalArgumentException("Weight should be >= 0");
        }
    }
}
