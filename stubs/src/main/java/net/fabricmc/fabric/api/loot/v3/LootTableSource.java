// Stand-in for Fabric API (net.fabricmc.fabric.api.loot.v3.LootTableSource): only what configapi calls.
package net.fabricmc.fabric.api.loot.v3;

/** Where a loot table came from. */
public enum LootTableSource {
    VANILLA,
    MOD,
    DATA_PACK,
    REPLACED
}
