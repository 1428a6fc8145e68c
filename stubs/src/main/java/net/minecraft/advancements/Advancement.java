// Stand-in for Minecraft (net.minecraft.advancements.Advancement): only what configapi calls.
package net.minecraft.advancements;

import java.util.Optional;

import net.minecraft.resources.Identifier;

public record Advancement(Optional<Identifier> parent) {
}
