// Stand-in for Minecraft (net.minecraft.client.model.geom.ModelLayerLocation): only what configapi calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public record ModelLayerLocation(Identifier model, String layer) {
    @Override
    public String toString() {
        return this.model + "#" + this.layer;
    }
}
