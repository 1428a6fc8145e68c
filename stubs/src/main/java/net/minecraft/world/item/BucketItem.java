// Stand-in for Minecraft (net.minecraft.world.item.BucketItem): only what configapi calls.
package net.minecraft.world.item;

import net.minecraft.world.level.material.Fluid;

public class BucketItem extends Item {
    // Read through the project's BucketItemAccessor.
    private final Fluid content;

    public BucketItem(Fluid content, Item.Properties properties) {
        super(properties);
        this.content = content;
    }
}
