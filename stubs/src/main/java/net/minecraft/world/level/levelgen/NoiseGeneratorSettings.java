// Stand-in for Minecraft (net.minecraft.world.level.levelgen.NoiseGeneratorSettings): only what configapi calls.
package net.minecraft.world.level.levelgen;

public final class NoiseGeneratorSettings {
    // Public and not final, as the project's @Mutable accessor makes it.
    public SurfaceRules.RuleSource surfaceRule;

    public NoiseGeneratorSettings(SurfaceRules.RuleSource surfaceRule) {
        this.surfaceRule = surfaceRule;
    }

    public SurfaceRules.RuleSource surfaceRule() {
        return this.surfaceRule;
    }
}
