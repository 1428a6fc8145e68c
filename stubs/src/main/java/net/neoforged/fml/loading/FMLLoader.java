// Stand-in for NeoForge (net.neoforged.fml.loading.FMLLoader): only what configapi calls.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLLoader {
    private static Dist dist = Dist.CLIENT;

    public static Dist getDist() {
        return dist;
    }

    /** Stand-in only: the launcher (the host) says which side it runs; CLIENT until told. */
    public static void setDist(Dist side) {
        dist = side;
    }
}
