// Stand-in for Minecraft (net.minecraft.world.item.alchemy.PotionBrewing): only what configapi calls.
package net.minecraft.world.item.alchemy;

public class PotionBrewing {
    PotionBrewing() {
    }

    public static class Builder {
        public PotionBrewing build() {
            return new PotionBrewing();
        }
    }
}
