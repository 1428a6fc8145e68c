// Stand-in for Minecraft (net.minecraft.world.entity.player.Inventory): only what configapi calls.
package net.minecraft.world.entity.player;

public class Inventory {
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }
}
