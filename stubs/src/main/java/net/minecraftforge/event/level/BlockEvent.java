// Stand-in for Forge (net.minecraftforge.event.level.BlockEvent): only what configapi calls.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.eventbus.api.bus.EventBus;
import net.minecraftforge.eventbus.api.event.MutableEvent;
import org.jetbrains.annotations.Nullable;

public class BlockEvent extends MutableEvent {
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public BlockState getState() {
        return state;
    }

    /** Fired before a player breaks a block; cancelling it keeps the block. */
    public static class BreakEvent extends BlockEvent {
        public static final EventBus<BreakEvent> BUS = EventBus.create(BreakEvent.class);

        private final Player player;

        public BreakEvent(LevelAccessor level, BlockPos pos, BlockState state, Player player) {
            super(level, pos, state);
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }
    }

    /** Fired when an entity (or nothing, for null) places a block. */
    public static class EntityPlaceEvent extends BlockEvent {
        public static final EventBus<EntityPlaceEvent> BUS = EventBus.create(EntityPlaceEvent.class);

        private final @Nullable Entity entity;

        /**
         * Takes the placed state directly, with no BlockSnapshot or placed-against state, unlike
         * Forge, whose EntityPlaceEvent is built from a BlockSnapshot and also offers
         * getPlacedAgainst.
         */
        public EntityPlaceEvent(LevelAccessor level, BlockPos pos, BlockState placedBlock, @Nullable Entity entity) {
            super(level, pos, placedBlock);
            this.entity = entity;
        }

        public @Nullable Entity getEntity() {
            return entity;
        }
    }

    /** Fired when an entity falls on farmland and would trample it. */
    public static class FarmlandTrampleEvent extends BlockEvent {
        public static final EventBus<FarmlandTrampleEvent> BUS = EventBus.create(FarmlandTrampleEvent.class);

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

    /** Fired when a tool right-clicks a block to change its state; the final state starts as the clicked one. */
    public static class BlockToolModificationEvent extends BlockEvent {
        public static final EventBus<BlockToolModificationEvent> BUS = EventBus.create(BlockToolModificationEvent.class);

        private final UseOnContext context;
        private final ToolAction toolAction;
        private BlockState state;

        /**
         * There is no simulate flag here, so listeners cannot tell a simulated use from a real
         * one, unlike Forge, whose constructor also takes a boolean simulate that isSimulated
         * returns.
         */
        public BlockToolModificationEvent(BlockState originalState, UseOnContext context, ToolAction toolAction) {
            super(context.getLevel(), context.getClickedPos(), originalState);
            this.context = context;
            this.toolAction = toolAction;
            this.state = originalState;
        }

        public UseOnContext getContext() {
            return context;
        }

        public ToolAction getToolAction() {
            return toolAction;
        }

        public void setFinalState(BlockState finalState) {
            this.state = finalState;
        }

        public BlockState getFinalState() {
            return state;
        }
    }
}
