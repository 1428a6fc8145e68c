// Stand-in for NeoForge (net.neoforged.neoforge.event.level.BlockEvent): only what configapi calls.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.common.ItemAbility;

import org.jetbrains.annotations.Nullable;

public abstract class BlockEvent extends Event {
    private final @Nullable LevelAccessor level;
    private final @Nullable BlockPos pos;
    private final BlockState state;

    protected BlockEvent(BlockState state) {
        this(null, null, state);
    }

    protected BlockEvent(@Nullable LevelAccessor level, @Nullable BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public @Nullable LevelAccessor getLevel() {
        return level;
    }

    public @Nullable BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    /**
     * A tool is about to change a block (tilling, stripping ...). Listeners may replace the state
     * the block becomes; it stays the original state unless one does.
     */
    public static class BlockToolModificationEvent extends BlockEvent implements ICancellableEvent {
        private final UseOnContext context;
        private final ItemAbility itemAbility;
        private BlockState finalState;

        public BlockToolModificationEvent(BlockState originalState, UseOnContext context, ItemAbility itemAbility) {
            // Level and position stay null in this stub, unlike NeoForge, which takes them from
            // the context's level and clicked position, so getLevel() and getPos() return null for
            // this event.
            super(originalState);
            this.context = context;
            this.itemAbility = itemAbility;
            this.finalState = originalState;
        }

        public UseOnContext getContext() {
            return context;
        }

        public ItemAbility getItemAbility() {
            return itemAbility;
        }

        public void setFinalState(BlockState finalState) {
            this.finalState = finalState;
        }

        public BlockState getFinalState() {
            return finalState;
        }
    }

    /** An entity places a block; cancelling keeps the block from being placed. */
    public static class EntityPlaceEvent extends BlockEvent implements ICancellableEvent {
        private final @Nullable Entity entity;

        public EntityPlaceEvent(LevelAccessor level, BlockPos pos, BlockState placedBlock, @Nullable Entity entity) {
            super(level, pos, placedBlock);
            this.entity = entity;
        }

        public @Nullable Entity getEntity() {
            return entity;
        }
    }

    /** An entity falls on farmland; cancelling keeps the farmland. */
    public static class FarmlandTrampleEvent extends BlockEvent implements ICancellableEvent {
        private final Entity entity;
        private final double fallDistance;

        public FarmlandTrampleEvent(LevelAccessor level, BlockPos pos, BlockState state, double fallDistance, Entity entity) {
            super(level, pos, state);
            this.entity = entity;
            this.fallDistance = fallDistance;
        }

        public Entity getEntity() {
            return entity;
        }

        public double getFallDistance() {
            return fallDistance;
        }
    }
}
