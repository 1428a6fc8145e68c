// Stand-in for Minecraft (net.minecraft.core.dispenser.DispenseItemBehavior): only what configapi calls.
package net.minecraft.core.dispenser;

public interface DispenseItemBehavior {
}
