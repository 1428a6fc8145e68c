// Stand-in for Minecraft (net.minecraft.advancements.AdvancementHolder): only what configapi calls.
package net.minecraft.advancements;

import net.minecraft.resources.Identifier;

public record AdvancementHolder(Identifier id, Advancement value) {
    @Override
    public String toString() {
        return this.id.toString();
    }
}
