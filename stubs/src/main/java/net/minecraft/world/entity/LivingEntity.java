// Stand-in for Minecraft (net.minecraft.world.entity.LivingEntity): only what configapi calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    @Nullable
    private InteractionHand usedItemHand;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return this.hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        this.hands.put(hand, stack);
    }

    public void startUsingItem(InteractionHand hand) {
        this.usedItemHand = hand;
    }

    public void stopUsingItem() {
        this.usedItemHand = null;
    }

    public InteractionHand getUsedItemHand() {
        return this.usedItemHand == null ? InteractionHand.MAIN_HAND : this.usedItemHand;
    }

    /**
     * The damage the item the entity blocks with takes off a hit (0 when it blocks with none).
     */
    public float applyItemBlocking(ServerLevel level, DamageSource source, float damage) {
        ItemStack stack = this.getItemBlockingWith();
        BlocksAttacks blocksAttacks = stack == null ? null : stack.get(DataComponents.BLOCKS_ATTACKS);
        if (damage <= 0.0F || blocksAttacks == null) {
            return 0.0F;
        }
        // The game passes the attack's angle (pi without a source position), honours bypassing
        // sources and wears the item; this stub passes 0 and skips these.
        return blocksAttacks.resolveBlockedDamage(source, damage, 0.0);
    }

    /**
     * The stack in use, while one is being used (e.g. a raised shield); null otherwise.
     */
    @Nullable
    public ItemStack getItemBlockingWith() {
        if (this.usedItemHand == null) {
            return null;
        }
        // The game also requires a blocking component and its block delay to have passed.
        ItemStack stack = this.getItemInHand(this.usedItemHand);
        return stack.isEmpty() ? null : stack;
    }
}
