// Stand-in for Minecraft (com.mojang.blaze3d.pipeline.RenderPipeline): only what configapi calls.
package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.Identifier;

/** Names a way of drawing; the stand-in draws nothing. */
public class RenderPipeline {
    private final Identifier location;

    public RenderPipeline(Identifier location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "RenderPipeline[" + this.location + "]";
    }
}
