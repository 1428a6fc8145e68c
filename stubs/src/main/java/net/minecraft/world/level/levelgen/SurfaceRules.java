// Stand-in for Minecraft (net.minecraft.world.level.levelgen.SurfaceRules): only what configapi calls.
package net.minecraft.world.level.levelgen;

import java.util.List;

public class SurfaceRules {
    public static SurfaceRules.RuleSource sequence(SurfaceRules.RuleSource... rules) {
        if (rules.length == 0) {
            throw new IllegalArgumentException("Need at least 1 rule for a sequence");
        }
        return new SurfaceRules.SequenceRuleSource(List.of(rules));
    }

    public interface RuleSource {
    }

    public record SequenceRuleSource(List<SurfaceRules.RuleSource> sequence) implements SurfaceRules.RuleSource {
    }
}
