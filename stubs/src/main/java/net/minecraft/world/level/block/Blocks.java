// Stand-in for Minecraft (net.minecraft.world.level.block.Blocks): only what configapi calls.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class Blocks {
    /**
     * Only the id is set, unlike Minecraft's fire properties.
     */
    public static final Block FIRE = new FireBlock(BlockBehaviour.Properties.of()
            .setId(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("minecraft", "fire"))));

    private Blocks() {
    }
}
