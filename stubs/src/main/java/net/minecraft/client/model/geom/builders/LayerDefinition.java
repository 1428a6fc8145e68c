// Stand-in for Minecraft (net.minecraft.client.model.geom.builders.LayerDefinition): only what configapi calls.
package net.minecraft.client.model.geom.builders;

public class LayerDefinition {
}
