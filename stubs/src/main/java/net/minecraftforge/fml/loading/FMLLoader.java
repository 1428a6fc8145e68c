// Stand-in for Forge (net.minecraftforge.fml.loading.FMLLoader): only what configapi calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLLoader {
    /** The launch target's distribution, given at launch as -Dfml.dist=CLIENT or -Dfml.dist=DEDICATED_SERVER. */
    public static final String DIST_PROPERTY = "fml.dist";

    private FMLLoader() {
    }

    public static Dist getDist() {
        String dist = System.getProperty(DIST_PROPERTY);
        if (dist == null) {
            throw new IllegalStateException("No distribution given: launch with -D" + DIST_PROPERTY + "=CLIENT or DEDICATED_SERVER");
        }
        return Dist.valueOf(dist);
    }
}
