// Stand-in for Minecraft (net.minecraft.world.entity.ai.village.poi.PoiManager): only what configapi calls.
package net.minecraft.world.entity.ai.village.poi;

public class PoiManager {
}
