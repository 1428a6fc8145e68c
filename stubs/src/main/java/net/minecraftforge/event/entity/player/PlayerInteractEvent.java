// Stand-in for Forge (net.minecraftforge.event.entity.player.PlayerInteractEvent): only what configapi calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.util.Result;
import net.minecraftforge.eventbus.api.bus.EventBus;
import org.jetbrains.annotations.Nullable;

/** A player's interaction; when cancelled, the game returns getCancellationResult() as the outcome. */
public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;
    private final @Nullable BlockPos pos;
    private final @Nullable Direction face;
    /**
     * None of these interaction events can be cancelled here, because they only extend
     * MutableEvent. In Forge, RightClickBlock, RightClickItem, LeftClickBlock and
     * EntityInteractSpecific are cancellable, and cancelling is when this result is used.
     */
    private InteractionResult cancellationResult = InteractionResult.PASS;

    protected PlayerInteractEvent(Player player, InteractionHand hand, @Nullable BlockPos pos, @Nullable Direction face) {
        super(player);
        this.hand = hand;
        this.pos = pos;
        this.face = face;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public @Nullable BlockPos getPos() {
        return pos;
    }

    public @Nullable Direction getFace() {
        return face;
    }

    public Level getLevel() {
        return getEntity().level();
    }

    public InteractionResult getCancellationResult() {
        return cancellationResult;
    }

    public void setCancellationResult(InteractionResult result) {
        this.cancellationResult = result;
    }

    /** Right click on an entity, at a specific point of it. */
    public static class EntityInteractSpecific extends PlayerInteractEvent {
        public static final EventBus<EntityInteractSpecific> BUS = EventBus.create(EntityInteractSpecific.class);

        private final Entity target;

        public EntityInteractSpecific(Player player, InteractionHand hand, Entity target) {
            // This stub passes null for the position. Forge passes the target's block position,
            // and its event also carries the clicked point on the entity (getLocalPos), which this
            // stub drops.
            super(player, hand, null, null);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }

    /** Right click on a block; whether the block and the held item get used is decided by useBlock/useItem. */
    public static class RightClickBlock extends PlayerInteractEvent {
        public static final EventBus<RightClickBlock> BUS = EventBus.create(RightClickBlock.class);

        private final BlockHitResult hitVec;
        private Result useBlock = Result.DEFAULT;
        private Result useItem = Result.DEFAULT;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hitVec) {
            super(player, hand, pos, hitVec.getDirection());
            this.hitVec = hitVec;
        }

        public BlockHitResult getHitVec() {
            return hitVec;
        }

        public Result getUseBlock() {
            return useBlock;
        }

        public void setUseBlock(Result useBlock) {
            this.useBlock = useBlock;
        }

        public Result getUseItem() {
            return useItem;
        }

        public void setUseItem(Result useItem) {
            this.useItem = useItem;
        }
    }

    /** Right click with an item, not aimed at a block or entity. */
    public static class RightClickItem extends PlayerInteractEvent {
        public static final EventBus<RightClickItem> BUS = EventBus.create(RightClickItem.class);

        public RightClickItem(Player player, InteractionHand hand) {
            super(player, hand, null, null);
        }
    }

    /** Client only: right click on nothing with an empty hand. */
    public static class RightClickEmpty extends PlayerInteractEvent {
        public static final EventBus<RightClickEmpty> BUS = EventBus.create(RightClickEmpty.class);

        public RightClickEmpty(Player player, InteractionHand hand) {
            super(player, hand, null, null);
        }
    }

    /** Left click on a block, fired for each dig phase (see Action). */
    public static class LeftClickBlock extends PlayerInteractEvent {
        public static final EventBus<LeftClickBlock> BUS = EventBus.create(LeftClickBlock.class);

        private final Action action;
        private Result useBlock = Result.DEFAULT;
        private Result useItem = Result.DEFAULT;

        public LeftClickBlock(Player player, BlockPos pos, Direction face, Action action) {
            super(player, InteractionHand.MAIN_HAND, pos, face);
            this.action = action;
        }

        public Action getAction() {
            return action;
        }

        public Result getUseBlock() {
            return useBlock;
        }

        public void setUseBlock(Result useBlock) {
            this.useBlock = useBlock;
        }

        public Result getUseItem() {
            return useItem;
        }

        public void setUseItem(Result useItem) {
            this.useItem = useItem;
        }

        public enum Action {
            START,
            STOP,
            ABORT,
            CLIENT_HOLD
        }
    }

    /** Client only: left click on nothing with an empty hand. */
    public static class LeftClickEmpty extends PlayerInteractEvent {
        public static final EventBus<LeftClickEmpty> BUS = EventBus.create(LeftClickEmpty.class);

        public LeftClickEmpty(Player player) {
            super(player, InteractionHand.MAIN_HAND, null, null);
        }
    }
}
