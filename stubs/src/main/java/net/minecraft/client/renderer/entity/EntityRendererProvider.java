// Stand-in for Minecraft (net.minecraft.client.renderer.entity.EntityRendererProvider): only what configapi calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

/** configapi only passes providers on; the stand-in never creates renderers. */
public interface EntityRendererProvider<T extends Entity> {
}
