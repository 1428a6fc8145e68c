// Stand-in for Minecraft (net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver): only what configapi calls.
package net.minecraft.world.level.levelgen.carver;

public record ConfiguredWorldCarver<WC>(WorldCarver<WC> worldCarver, WC config) {
}
