// Stand-in for Minecraft (net.minecraft.world.level.levelgen.NoiseGeneratorSettings): only what configapi calls.
package net.minecraft.world.level.levelgen;

public final class NoiseGeneratorSettings {
    /**
     * Holds only the surface rule, unlike Minecraft's full settings record.
     */
    private final SurfaceRules.RuleSource surfaceRule;

    public NoiseGeneratorSettings(SurfaceRules.RuleSource surfaceRule) {
        this.surfaceRule = surfaceRule;
    }

    public SurfaceRules.RuleSource surfaceRule() {
        return this.surfaceRule;
    }
}
