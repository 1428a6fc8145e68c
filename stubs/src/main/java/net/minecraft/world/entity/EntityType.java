// Stand-in for Minecraft (net.minecraft.world.entity.EntityType): only what configapi calls.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(ItemEntity::new, MobCategory.MISC, null);
    public static final EntityType<Player> PLAYER = new EntityType<>(null, MobCategory.MISC, null);

    @Nullable
    private final EntityFactory<T> factory;
    private final MobCategory category;
    @Nullable
    private final ResourceKey<EntityType<?>> key;

    public EntityType(@Nullable EntityFactory<T> factory, MobCategory category, @Nullable ResourceKey<EntityType<?>> key) {
        this.factory = factory;
        this.category = category;
        this.key = key;
    }

    public MobCategory getCategory() {
        return this.category;
    }

    @Nullable
    public T create(Level level) {
        // The game also returns null when the type's feature flag is off, and takes a spawn
        // reason; this stub does neither.
        return this.factory == null ? null : this.factory.create(this, level);
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        @Nullable
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(this.factory, this.category, key);
        }
    }
}
