/*
 * Queues registry entries, each an id paired with a factory that has not run yet, and passes them
 * all to a platform hook in one pass. The register overloads turn a bare name into an id under the
 * mod id, build a resource key under this register's registry key, and store a holder plus a
 * wrapped factory in an insertion-ordered map. A later call to register() walks that map and sends
 * each id and factory through PlatformHelper to the registry holder fetched when the register was
 * built. All entries must be added before register() is called; after it, further adds and a
 * second register() throw. The nested subclasses fix the registry key for items, blocks, block
 * entity types, data component types and entity types, and they prepare properties or builders
 * with the entry's key before the caller's factory runs.
 */
package com.evladex.registration.registries;

import com.evladex.mixin.accessor.BlockEntityTypesAccessor;
import com.evladex.platform.PlatformHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Util;
import net.minecraft.util.datafix.fixes.References;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.apache.commons.lang3.function.TriFunction;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Collects entries by id and submits them all in one register() call. Entries keep insertion
 * order, and each id can be used only once.
 */
public class DeferredRegister<T> implements Iterable<RegistrySupplier<T>> {
    /**
     * The parent registry key. Every entry's ResourceKey is created under it, it goes into each
     * DeferredHolder, and it names the registry in the duplicate-entry message.
     */
    private final ResourceKey<Registry<T>> key;
    /**
     * Fetched once in the constructor. register() sends every entry to this holder, and
     * getRegistry exposes it as a supplier.
     */
    private final RegistryHolder<T> registryHolder;
    /**
     * Only the String overloads need this. The Identifier overloads already carry a namespace and
     * work when it is null.
     */
    @Nullable
    private final String modId;

    /**
     * Keys are DeferredHolder instances compared by registry id and entry id, so putIfAbsent
     * rejects a second entry with the same id.
     */
    private final LinkedHashMap<RegistrySupplier<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    /**
     * A read-only live view over the keys; callers can iterate it but cannot add or remove entries
     * through it.
     */
    private final Set<RegistrySupplier<T>> entryView = Collections.unmodifiableSet(this.entries.keySet());

    /**
     * Set to true at the start of register(), before the loop runs. If a platform call throws
     * partway through, the flag stays true, and a retry throws instead of sending the entries
     * again.
     */
    private boolean registered = false;

    /**
     * Private, so instances come only from the static factories and the nested subclasses.
     * requireNonNull runs first, so a null key fails before the platform lookup is attempted.
     */
    private DeferredRegister(ResourceKey<Registry<T>> key, @Nullable String modId) {
        this.key = Objects.requireNonNull(key);
        // The holder is fetched at construction from the platform call, keyed by mod id and
        // registry key.
        this.registryHolder = getRegistryHolder(modId, key);
        this.modId = modId;
    }

    /**
     * Returns whatever the platform call yields for this mod id and registry key. R is inferred
     * from the key's registry type.
     */
    public static <R> RegistryHolder<R> getRegistryHolder(String modId, ResourceKey<? extends Registry<R>> registryKey) {
        return PlatformHelper.callPlatformMethod(modId, registryKey);
    }

    /**
     * Adapts a plain supplier to the key-aware form by ignoring the key it is given.
     */
    public <R extends T> RegistrySupplier<R> register(String name, Supplier<? extends R> supplier) {
        return this.register(name, key -> supplier.get());
    }

    /**
     * A bare name needs the mod id as its namespace, so this throws if the register was created
     * without one.
     */
    public <R extends T> RegistrySupplier<R> register(String name, Function<ResourceKey<T>, ? extends R> function) {
        if (this.modId == null)
            throw new IllegalArgumentException("Missing mod ID for '" + name + "'. You must create the DeferredRegister with a mod id, to register entries without the namespace!");

        // Example: with mod id "mymod" and name "ruby", the id becomes mymod:ruby, and processing
        // continues in the Identifier overload.
        return this.register(Identifier.fromNamespaceAndPath(this.modId, name), function);
    }

    /**
     * The same adaptation as the String supplier overload, but the id is used as given, so no mod
     * id is required.
     */
    public <R extends T> RegistrySupplier<R> register(Identifier id, Supplier<? extends R> supplier) {
        return this.register(id, key -> supplier.get());
    }

    public <R extends T> RegistrySupplier<R> register(Identifier id, Function<ResourceKey<T>, ? extends R> function) {
        // Every overload ends here. For the item registry and id mymod:ruby, this gives a key with
        // location mymod:ruby inside the item registry.
        ResourceKey<T> resourceKey = ResourceKey.create(this.key, id);

        // This holder is both the map key used for the duplicate check and the handle returned to
        // the caller. Building it has no effect on the map, so it is simply dropped when a check
        // below throws.
        DeferredHolder<T> entry = new DeferredHolder<>(this.key, resourceKey);
        // This check runs before the insert, so a late call adds nothing to the map.
        if (this.registered)
            throw new IllegalArgumentException("Cannot register a deferred register after it has been registered!");

        // The factory is wrapped so it runs only at register() time, with the entry's own key.
        if (this.entries.putIfAbsent(entry, () -> function.apply(resourceKey)) != null)
            throw new IllegalArgumentException("Duplicate registration for " + id + " in " + this.key.identifier());

        // Unchecked cast: the holder is typed for T, and callers get it back narrowed to R.
        return (RegistrySupplier<R>) entry;
    }

    /**
     * The mod id is passed through unchanged. A register built with a null mod id accepts only
     * Identifier-based entries.
     */
    public static <T> DeferredRegister<T> create(ResourceKey<Registry<T>> key, String modId) {
        return new DeferredRegister<>(key, modId);
    }

    public static Items createItems(String modId) {
        return new Items(modId);
    }

    /**
     * Block items from the returned register are queued in itemsRegister. They reach the platform
     * only when register() is also called on that Items register.
     */
    public static Blocks createBlocks(String modId, Items itemsRegister) {
        return new Blocks(modId, itemsRegister);
    }

    public static BlockEntityTypes createBlockEntityTypes(String modId) {
        return new BlockEntityTypes(modId);
    }

    /**
     * Uses the standard data component registry key.
     */
    public static DataComponentTypes createDataComponentTypes(String modId) {
        return new DataComponentTypes(Registries.DATA_COMPONENT_TYPE, modId);
    }

    /**
     * Accepts any registry key whose entries are DataComponentType, for registers that target a
     * registry other than the default one.
     */
    public static DataComponentTypes createDataComponentTypes(ResourceKey<Registry<DataComponentType<?>>> key, String modId) {
        return new DataComponentTypes(key, modId);
    }

    public static EntityTypes createEntityTypes(String modId) {
        return new EntityTypes(modId);
    }

    /**
     * Sends one id and supplier to the platform for the given holder. The instance register() loop
     * uses this. A direct call goes through neither the duplicate check nor the once-only flag.
     */
    public static <T, E extends T> void register(RegistryHolder<T> delegate, Identifier id, Supplier<E> supplier) {
        PlatformHelper.callPlatformMethod(delegate, id, supplier);
    }

    /**
     * One-shot. Every entry's supplier goes to the platform hook in insertion order; a second call
     * throws.
     */
    public void register() {
        if (this.registered)
            throw new IllegalArgumentException("Cannot register a deferred register twice!");

        this.registered = true;

        for (Map.Entry<RegistrySupplier<T>, Supplier<? extends T>> entry : this.entries.entrySet()) {
            // The stored wrapper is passed on, not its result. When the caller's factory actually
            // runs is decided by the platform hook.
            register(this.registryHolder, entry.getKey().getId(), entry.getValue());
        }
    }

    /**
     * Null when the register was created without a mod id.
     */
    @Nullable
    public String getModId() {
        return this.modId;
    }

    public ResourceKey<Registry<T>> getRegistryKey() {
        return key;
    }

    /**
     * Returns the holder fetched at construction, typed as a supplier of the registry.
     */
    public Supplier<Registry<T>> getRegistry() {
        return this.registryHolder;
    }

    @NotNull
    @Override
    public Iterator<RegistrySupplier<T>> iterator() {
        // Iteration follows insertion order. Calling remove on this iterator throws
        // UnsupportedOperationException because the view is unmodifiable.
        return this.entryView.iterator();
    }

    /**
     * The same live view as the iterator, so entries added later appear in a collection obtained
     * earlier.
     */
    public Collection<RegistrySupplier<T>> getEntries() {
        return entryView;
    }

    /**
     * An Items register always targets the item registry; only the mod id is chosen by the caller.
     */
    public static class Items extends DeferredRegister<Item> {
        private Items(@Nullable String modId) {
            super(Registries.ITEM, modId);
        }

        /**
         * The Item.Properties handed to the callback already carry this entry's key via setId.
         */
        public <I extends Item> RegistrySupplier<I> registerItem(String name, Function<Item.Properties, ? extends I> function) {
            // Drops the key so that callers who need only the properties can pass a one-argument
            // function.
            return this.registerItem(name, (key, properties) -> function.apply(properties));
        }

        public <I extends Item> RegistrySupplier<I> registerItem(Identifier id, Function<Item.Properties, ? extends I> function) {
            return this.registerItem(id, (key, properties) -> function.apply(properties));
        }

        public <I extends Item> RegistrySupplier<I> registerItem(String name, BiFunction<ResourceKey<Item>, Item.Properties, ? extends I> function) {
            // A fresh Properties object is made each time the factory runs, so settings from one
            // item never leak into another.
            return this.register(name, key -> function.apply(key, new Item.Properties().setId(key)));
        }

        public <I extends Item> RegistrySupplier<I> registerItem(Identifier id, BiFunction<ResourceKey<Item>, Item.Properties, ? extends I> function) {
            return this.register(id, key -> function.apply(key, new Item.Properties().setId(key)));
        }
    }

    public static class Blocks extends DeferredRegister<Block> {
        /**
         * Receives the item entry that each registerBlockItem call queues under the same name or
         * id as its block.
         */
        private final Items itemsRegister;

        private Blocks(@Nullable String modId, Items itemsRegister) {
            super(Registries.BLOCK, modId);
            this.itemsRegister = itemsRegister;
        }

        /**
         * Registers the block first, then an item with the same name in the linked items register.
         * The item factory receives the block supplier, so the block is looked up only when the
         * item is built.
         */
        public <B extends Block, I extends BlockItem> RegistrySupplier<B> registerBlockItem(String name, Function<BlockBehaviour.Properties, ? extends B> blockFunction, BiFunction<RegistrySupplier<B>, Item.Properties, ? extends I> itemFunction) {
            // Adapts the simpler callbacks to the key-aware forms by discarding the block and item
            // keys.
            return this.registerBlockItem(name, (key, properties) -> blockFunction.apply(properties), (block, blockKey, properties) -> itemFunction.apply(block, properties));
        }

        public <B extends Block, I extends BlockItem> RegistrySupplier<B> registerBlockItem(String name, BiFunction<ResourceKey<Block>, BlockBehaviour.Properties, ? extends B> blockFunction, TriFunction<RegistrySupplier<B>, ResourceKey<Item>, Item.Properties, ? extends I> itemFunction) {
            // The block is queued first. If its id is already taken, this throws before any item
            // is added. If only the item id is taken, the block entry stays queued when the item
            // call throws.
            RegistrySupplier<B> suppliedHolderBlock = this.registerBlock(name, blockFunction);
            // The item callback receives the block's holder, not a block instance, together with
            // the item's own key and prepared properties.
            this.itemsRegister.registerItem(name, (key, properties) -> itemFunction.apply(suppliedHolderBlock, key, properties));
            return suppliedHolderBlock;
        }

        /**
         * Block properties start as a full copy of the supplied behaviour; the supplier is called
         * only when the block is built.
         */
        public <B extends Block, I extends BlockItem> RegistrySupplier<B> registerBlockItem(String name, Supplier<BlockBehaviour> supplierOfFullCopy, Function<BlockBehaviour.Properties, ? extends B> blockFunction, BiFunction<RegistrySupplier<B>, Item.Properties, ? extends I> itemFunction) {
            // The same adaptation as the default-properties variant, with the copy source passed
            // through unchanged.
            return this.registerBlockItem(name, supplierOfFullCopy, (key, properties) -> blockFunction.apply(properties), (block, blockKey, properties) -> itemFunction.apply(block, properties));
        }

        public <B extends Block, I extends BlockItem> RegistrySupplier<B> registerBlockItem(String name, Supplier<BlockBehaviour> supplierOfFullCopy, BiFunction<ResourceKey<Block>, BlockBehaviour.Properties, ? extends B> blockFunction, TriFunction<RegistrySupplier<B>, ResourceKey<Item>, Item.Properties, ? extends I> itemFunction) {
            // The block is queued before the item, exactly as in the default-properties variant.
            RegistrySupplier<B> suppliedHolderBlock = this.registerBlock(name, supplierOfFullCopy, blockFunction);
            this.itemsRegister.registerItem(name, (key, properties) -> itemFunction.apply(suppliedHolderBlock, key, properties));
            return suppliedHolderBlock;
        }

        public <B extends Block> RegistrySupplier<B> registerBlock(String name, Function<BlockBehaviour.Properties, ? extends B> function) {
            return this.registerBlock(name, (key, properties) -> function.apply(properties));
        }

        public <B extends Block> RegistrySupplier<B> registerBlock(String name, BiFunction<ResourceKey<Block>, BlockBehaviour.Properties, ? extends B> function) {
            // Properties start from defaults and get this block's key set before the factory sees
            // them.
            return this.register(name, key -> function.apply(key, BlockBehaviour.Properties.of().setId(key)));
        }

        /**
         * Drops the key so the caller's function sees only the copied properties.
         */
        public <B extends Block> RegistrySupplier<B> registerBlock(String name, Supplier<BlockBehaviour> supplierOfFullCopy, Function<BlockBehaviour.Properties, ? extends B> function) {
            return this.registerBlock(name, supplierOfFullCopy, (key, properties) -> function.apply(properties));
        }

        public <B extends Block> RegistrySupplier<B> registerBlock(String name, Supplier<BlockBehaviour> supplierOfFullCopy, BiFunction<ResourceKey<Block>, BlockBehaviour.Properties, ? extends B> function) {
            // supplierOfFullCopy is read inside the factory, each time the factory runs. The
            // copied properties then get this block's key set before the caller's function
            // receives them.
            return this.register(name, key -> function.apply(key, BlockBehaviour.Properties.ofFullCopy(supplierOfFullCopy.get()).setId(key)));
        }

        /**
         * The Identifier overloads below mirror the String ones, except that the id is used as
         * given and no mod id is needed.
         */
        public <B extends Block, I extends BlockItem> RegistrySupplier<B> registerBlockItem(Identifier id, Function<BlockBehaviour.Properties, ? extends B> blockFunction, BiFunction<RegistrySupplier<B>, Item.Properties, ? extends I> itemFunction) {
            return this.registerBlockItem(id, (key, properties) -> blockFunction.apply(properties), (block, blockKey, properties) -> itemFunction.apply(block, properties));
        }

        public <B extends Block, I extends BlockItem> RegistrySupplier<B> registerBlockItem(Identifier id, BiFunction<ResourceKey<Block>, BlockBehaviour.Properties, ? extends B> blockFunction, TriFunction<RegistrySupplier<B>, ResourceKey<Item>, Item.Properties, ? extends I> itemFunction) {
            // The same ordering applies: the block is queued first, then the item under the same
            // id in the linked Items register.
            RegistrySupplier<B> suppliedHolderBlock = this.registerBlock(id, blockFunction);
            this.itemsRegister.registerItem(id, (key, properties) -> itemFunction.apply(suppliedHolderBlock, key, properties));
            return suppliedHolderBlock;
        }

        public <B extends Block, I extends BlockItem> RegistrySupplier<B> registerBlockItem(Identifier id, Supplier<BlockBehaviour> supplierOfFullCopy, Function<BlockBehaviour.Properties, ? extends B> blockFunction, BiFunction<RegistrySupplier<B>, Item.Properties, ? extends I> itemFunction) {
            return this.registerBlockItem(id, supplierOfFullCopy, (key, properties) -> blockFunction.apply(properties), (block, blockKey, properties) -> itemFunction.apply(block, properties));
        }

        public <B extends Block, I extends BlockItem> RegistrySupplier<B> registerBlockItem(Identifier id, Supplier<BlockBehaviour> supplierOfFullCopy, BiFunction<ResourceKey<Block>, BlockBehaviour.Properties, ? extends B> blockFunction, TriFunction<RegistrySupplier<B>, ResourceKey<Item>, Item.Properties, ? extends I> itemFunction) {
            RegistrySupplier<B> suppliedHolderBlock = this.registerBlock(id, supplierOfFullCopy, blockFunction);
            this.itemsRegister.registerItem(id, (key, properties) -> itemFunction.apply(suppliedHolderBlock, key, properties));
            return suppliedHolderBlock;
        }

        public <B extends Block> RegistrySupplier<B> registerBlock(Identifier id, Function<BlockBehaviour.Properties, ? extends B> function) {
            return this.registerBlock(id, (key, properties) -> function.apply(properties));
        }

        public <B extends Block> RegistrySupplier<B> registerBlock(Identifier id, BiFunction<ResourceKey<Block>, BlockBehaviour.Properties, ? extends B> function) {
            // Default properties with the key set, matching the String overload.
            return this.register(id, key -> function.apply(key, BlockBehaviour.Properties.of().setId(key)));
        }

        public <B extends Block> RegistrySupplier<B> registerBlock(Identifier id, Supplier<BlockBehaviour> supplierOfFullCopy, Function<BlockBehaviour.Properties, ? extends B> function) {
            return this.registerBlock(id, supplierOfFullCopy, (key, properties) -> function.apply(properties));
        }

        public <B extends Block> RegistrySupplier<B> registerBlock(Identifier id, Supplier<BlockBehaviour> supplierOfFullCopy, BiFunction<ResourceKey<Block>, BlockBehaviour.Properties, ? extends B> function) {
            // Copies the behaviour from the supplier at build time, then sets the key, matching
            // the String overload.
            return this.register(id, key -> function.apply(key, BlockBehaviour.Properties.ofFullCopy(supplierOfFullCopy.get()).setId(key)));
        }
    }

    /**
     * Targets the block entity type registry, and adds control over which types have their custom
     * data restricted to operators.
     */
    public static class BlockEntityTypes extends DeferredRegister<BlockEntityType<?>> {
        private BlockEntityTypes(@Nullable String modId) {
            super(Registries.BLOCK_ENTITY_TYPE, modId);
        }

        /**
         * Replaces the set through the accessor with a new copy that includes the type, so the old
         * set is never changed in place.
         */
        public static void addOpOnlyCustomData(BlockEntityType<?> blockEntityType) {
            // Example: if the current set holds {A}, adding B installs a new set {A, B}. Adding A
            // again installs a new set with the same contents.
            Set<BlockEntityType<?>> opOnlyCustomData = new HashSet<>(BlockEntityTypesAccessor.getOpOnlyCustomData());
            opOnlyCustomData.add(blockEntityType);
            BlockEntityTypesAccessor.setOpOnlyCustomData(opOnlyCustomData);
        }

        @SafeVarargs
        public final <T extends BlockEntity> RegistrySupplier<BlockEntityType<T>> registerBlockEntity(String name, BlockEntityType.BlockEntitySupplier<? extends T> factory, boolean onlyOpCanSetNbt, Supplier<Block>... validBlocks) {
            // Called for its side effect with the bare name; the return value is ignored.
            Util.fetchChoiceType(References.BLOCK_ENTITY, name);

            return this.register(name, key -> {
                // The block suppliers are resolved only here, inside the factory. No blocks gives
                // an empty set of valid blocks, and suppliers that return the same block collapse
                // into one entry.
                BlockEntityType<T> blockEntity = new BlockEntityType<>(factory, Arrays.stream(validBlocks).map(Supplier::get).collect(Collectors.toSet()));

                // The type is added to the op-only set at build time, not when it is declared.
                if (onlyOpCanSetNbt) {
                    addOpOnlyCustomData(blockEntity);
                }

                return blockEntity;
            });
        }

        @SafeVarargs
        public final <T extends BlockEntity> RegistrySupplier<BlockEntityType<T>> registerBlockEntity(String name, BlockEntityType.BlockEntitySupplier<? extends T> factory, Supplier<Block>... validBlocks) {
            // Defaults onlyOpCanSetNbt to false, so the type is never added to the op-only set.
            return this.registerBlockEntity(name, factory, false, validBlocks);
        }

        @SafeVarargs
        public final <T extends BlockEntity> RegistrySupplier<BlockEntityType<T>> registerBlockEntity(Identifier id, BlockEntityType.BlockEntitySupplier<? extends T> factory, boolean onlyOpCanSetNbt, Supplier<Block>... validBlocks) {
            // Only the path of the id is passed here, never the namespace.
            Util.fetchChoiceType(References.BLOCK_ENTITY, id.getPath());

            return this.register(id, key -> {
                // The valid-block set is built at factory time, as in the String overload.
                BlockEntityType<T> blockEntity = new BlockEntityType<>(factory, Arrays.stream(validBlocks).map(Supplier::get).collect(Collectors.toSet()));

                // As in the String overload, the op-only set changes only when the factory runs.
                if (onlyOpCanSetNbt) {
                    addOpOnlyCustomData(blockEntity);
                }

                return blockEntity;
            });
        }

        @SafeVarargs
        public final <T extends BlockEntity> RegistrySupplier<BlockEntityType<T>> registerBlockEntity(Identifier id, BlockEntityType.BlockEntitySupplier<? extends T> factory, Supplier<Block>... validBlocks) {
            // Defaults onlyOpCanSetNbt to false.
            return this.registerBlockEntity(id, factory, false, validBlocks);
        }

    }

    /**
     * The registry key is chosen by the factory method, so this class can target the default
     * component registry or another one.
     */
    public static class DataComponentTypes extends DeferredRegister<DataComponentType<?>> {
        private DataComponentTypes(ResourceKey<Registry<DataComponentType<?>>> key, @Nullable String modId) {
            super(key, modId);
        }

        /**
         * Drops the key so that callers who need only the builder can pass a one-argument
         * function.
         */
        public <T> RegistrySupplier<DataComponentType<T>> registerComponent(String name, Function<DataComponentType.Builder<T>, DataComponentType.Builder<T>> function) {
            return this.registerComponent(name, (key, builder) -> function.apply(builder));
        }

        /**
         * Superseded by registerComponent, which does the same thing.
         */
        @Deprecated
        public <T> RegistrySupplier<DataComponentType<T>> register(String name, BiFunction<ResourceKey<DataComponentType<?>>, DataComponentType.Builder<T>, DataComponentType.Builder<T>> function) {
            // Builds the component from the builder the callback returns, exactly as
            // registerComponent does.
            return this.register(name, key -> function.apply(key, DataComponentType.builder()).build());
        }

        public <T> RegistrySupplier<DataComponentType<T>> registerComponent(String name, BiFunction<ResourceKey<DataComponentType<?>>, DataComponentType.Builder<T>, DataComponentType.Builder<T>> function) {
            // The builder the callback returns is built right away, inside the deferred factory.
            return this.register(name, key -> function.apply(key, DataComponentType.builder()).build());
        }

        /**
         * Adapts the builder-only function for Identifier-based registration by ignoring the key.
         */
        public <T> RegistrySupplier<DataComponentType<T>> registerComponent(Identifier id, Function<DataComponentType.Builder<T>, DataComponentType.Builder<T>> function) {
            return this.registerComponent(id, (key, builder) -> function.apply(builder));
        }

        public <T> RegistrySupplier<DataComponentType<T>> registerComponent(Identifier id, BiFunction<ResourceKey<DataComponentType<?>>, DataComponentType.Builder<T>, DataComponentType.Builder<T>> function) {
            // A new builder is made each time the factory runs, and the callback's result is built
            // immediately.
            return this.register(id, key -> function.apply(key, DataComponentType.builder()).build());
        }
    }

    /**
     * Targets the entity type registry. Every overload starts from a builder made from the given
     * factory and mob category.
     */
    public static class EntityTypes extends DeferredRegister<EntityType<?>> {
        private EntityTypes(@Nullable String modId) {
            super(Registries.ENTITY_TYPE, modId);
        }

        public <E extends Entity> RegistrySupplier<EntityType<E>> register(Identifier id, EntityType.EntityFactory<E> factory, MobCategory category, Function<EntityType.Builder<E>, EntityType.Builder<E>> function) {
            // Discards the key so a builder-only function can be used.
            return this.register(id, factory, category, (key, builder) -> function.apply(builder));
        }

        public <E extends Entity> RegistrySupplier<EntityType<E>> register(Identifier id, EntityType.EntityFactory<E> factory, MobCategory category, BiFunction<ResourceKey<EntityType<?>>, EntityType.Builder<E>, EntityType.Builder<E>> function) {
            // The builder gets the entry's key, which becomes the entity type's id when build(key)
            // runs.
            return this.register(id, key -> function.apply(key, EntityType.Builder.of(factory, category)).build(key));
        }

        public <E extends Entity> RegistrySupplier<EntityType<E>> register(String name, EntityType.EntityFactory<E> factory, MobCategory category, Function<EntityType.Builder<E>, EntityType.Builder<E>> function) {
            // Discards the key. Control then reaches the String-to-id path, which throws if the
            // mod id is null.
            return this.register(name, factory, category, (key, builder) -> function.apply(builder));
        }

        public <E extends Entity> RegistrySupplier<EntityType<E>> register(String name, EntityType.EntityFactory<E> factory, MobCategory category, BiFunction<ResourceKey<EntityType<?>>, EntityType.Builder<E>, EntityType.Builder<E>> function) {
            // Makes a fresh builder from the factory and category, lets the callback adjust it,
            // then builds it with the entry's key, as in the Identifier overload.
            return this.register(name, key -> function.apply(key, EntityType.Builder.of(factory, category)).build(key));
        }
    }
}
