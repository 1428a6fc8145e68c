// Stand-in for Minecraft (net.minecraft.world.level.storage.loot.LootTable): only what configapi calls.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public class LootTable {
    private final List<LootPool> pools;

    LootTable(List<LootPool> pools) {
        this.pools = List.copyOf(pools);
    }

    public static LootTable.Builder lootTable() {
        return new LootTable.Builder();
    }

    public List<LootPool> getPools() {
        return this.pools;
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        public LootTable.Builder withPool(LootPool.Builder pool) {
            this.pools.add(pool.build());
            return this;
        }

        public LootTable build() {
            return new LootTable(this.pools);
        }
    }
}
