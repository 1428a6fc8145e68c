// Stand-in for Minecraft (net.minecraft.world.level.block.state.BlockBehaviour): only what configapi calls.
package net.minecraft.world.level.block.state;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

import org.jetbrains.annotations.Nullable;

public abstract class BlockBehaviour {
    protected final BlockBehaviour.Properties properties;

    protected BlockBehaviour(BlockBehaviour.Properties properties) {
        this.properties = properties;
    }

    public BlockBehaviour.Properties properties() {
        return this.properties;
    }

    /** Whether the state gets random ticks; a block that does overrides this. */
    protected boolean isRandomlyTicking(BlockState state) {
        // Always false here, whereas Minecraft returns the block's random-ticks setting.
        return false;
    }

    public static class Properties {
        @Nullable
        private ResourceKey<Block> id;

        private Properties() {
        }

        public static BlockBehaviour.Properties of() {
            return new BlockBehaviour.Properties();
        }

        // Copies every setting of the given block's properties.
        public static BlockBehaviour.Properties ofFullCopy(BlockBehaviour blockBehaviour) {
            // These properties hold just an id, so the copy takes only that, while Minecraft's
            // copy also takes strength, sound and more.
            BlockBehaviour.Properties copy = new BlockBehaviour.Properties();
            copy.id = blockBehaviour.properties.id;
            return copy;
        }

        public BlockBehaviour.Properties setId(ResourceKey<Block> id) {
            this.id = id;
            return this;
        }

        public @Nullable ResourceKey<Block> getId() {
            return this.id;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        // Cached from the block; the loaders' mixins refresh it.
        private boolean isRandomlyTicking;

        protected BlockStateBase(Block owner, Property<?>[] properties, Comparable<?>[] values) {
            super(owner, properties, values);
        }

        public boolean isRandomlyTicking() {
            // Never set in this stub, whereas Minecraft fills it from the block.
            return this.isRandomlyTicking;
        }

        protected abstract BlockState asState();

        public Block getBlock() {
            return this.owner;
        }

        public boolean is(Block block) {
            return this.owner == block;
        }
    }
}
