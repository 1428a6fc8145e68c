// Stand-in for Minecraft (net.minecraft.world.item.HoeItem): only what configapi calls.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public class HoeItem extends Item {
    public HoeItem(Item.Properties properties) {
        super(properties);
    }

    // The tilling action: the clicked block becomes the given state.
    public static Consumer<UseOnContext> changeIntoState(BlockState state) {
        return context -> context.getLevel().setBlock(context.getClickedPos(), state, 11);
    }
}
