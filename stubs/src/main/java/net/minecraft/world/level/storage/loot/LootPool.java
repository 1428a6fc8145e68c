// Stand-in for Minecraft (net.minecraft.world.level.storage.loot.LootPool): only what configapi calls.
package net.minecraft.world.level.storage.loot;

public class LootPool {
    LootPool() {
    }

    public static LootPool.Builder lootPool() {
        return new LootPool.Builder();
    }

    public static class Builder {
        public LootPool build() {
            return new LootPool();
        }
    }
}
