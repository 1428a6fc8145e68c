// Stand-in for NeoForge (net.neoforged.neoforge.common.ItemAbilities): only what configapi calls.
package net.neoforged.neoforge.common;

public class ItemAbilities {
    /** A hoe turning a block into farmland (or another tilled state). */
    public static final ItemAbility HOE_TILL = ItemAbility.get("hoe_till");
}
