// Stand-in for Minecraft (net.minecraft.world.flag.FeatureFlagSet): only what configapi calls.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlagSet {
    /**
     * Flags are strings here, unlike Minecraft's FeatureFlag bitmask.
     */
    private final Set<String> flags;

    private FeatureFlagSet(Set<String> flags) {
        this.flags = Set.copyOf(flags);
    }

    public static FeatureFlagSet of(String... flags) {
        return new FeatureFlagSet(Set.of(flags));
    }

    public boolean contains(String flag) {
        return this.flags.contains(flag);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof FeatureFlagSet other && this.flags.equals(other.flags);
    }

    @Override
    public int hashCode() {
        return this.flags.hashCode();
    }
}
