// Stand-in for Minecraft (net.minecraft.world.level.gameevent.vibrations.VibrationSystem): only what configapi calls.
package net.minecraft.world.level.gameevent.vibrations;

import it.unimi.dsi.fastutil.objects.Reference2IntMap;
import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.gameevent.GameEvent;

public interface VibrationSystem {
    /**
     * Empty here, whereas Minecraft fills it with a frequency per game event.
     */
    Reference2IntMap<ResourceKey<GameEvent>> VIBRATION_FREQUENCY_FOR_EVENT = new Reference2IntOpenHashMap<>();
}
