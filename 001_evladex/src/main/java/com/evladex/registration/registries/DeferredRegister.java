/*
 * Collects suppliers for one game registry and registers them all later in a single pass. Each
 * register overload turns a name or id into a ResourceKey and stores the supplier against a
 * DeferredHolder, keeping the order in which entries were added. It returns that holder at once,
 * so callers can keep a reference before the value exists. register() then passes every stored
 * supplier, in the order added, to the platform through the static register; after that, adding
 * entries or registering again throws. The nested subclasses fix the registry key and wrap the
 * generic calls with builders or properties preset for their kind, and Blocks also adds a matching
 * item to an Items register it is given.
 */
package com.evladex.registration.registries;

import com.evladex.mixin.accessor.BlockEntityTypeAccessor;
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

public class DeferredRegister<T> implements Iterable<SuppliedHolder<T>> {
    /**
     * Target registry; it is combined with each id to form entry keys, and the constructor rejects
     * null for it.
     */
    private final ResourceKey<Registry<T>> key;
    /**
     * Platform holder for the target registry, fetched once at construction; register() passes it
     * on for every entry and getRegistry hands it out.
     */
    private final RegistryHolder<T> registryHolder;
    /**
     * Namespace for the String-name overloads; when it is null, only the Identifier overloads can
     * add entries.
     */
    @Nullable
    private final String modId;
    /**
     * Maps each holder to its supplier in insertion order, which fixes the order entries reach the
     * platform. putIfAbsent spots duplicates through DeferredHolder's equals and hashCode.
     */
    private final LinkedHashMap<DeferredHolder<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    /**
     * Live read-only view over the keys: entries added later show up in it, but callers can't add
     * or remove through it.
     */
    private final Set<SuppliedHolder<T>> entryView = Collections.unmodifiableSet(this.entries.keySet());
    /**
     * Set once by register(); after that, both adding entries and registering again throw.
     */
    private boolean registered = false;

    private DeferredRegister(ResourceKey<Registry<T>> key, @Nullable String modId) {
        this.key = Objects.requireNonNull(key);
        // The holder is fetched before modId is stored, and the mod id is passed on to the
        // platform even when it is null.
        this.registryHolder = getRegistryHolder(modId, key);
        this.modId = modId;
    }

    // Dispatched to the platform-specific implementation
    public static <R> RegistryHolder<R> getRegistryHolder(String modId, ResourceKey<? extends Registry<R>> registryKey) {
        // The cast is unchecked, so the result's type rests on the platform method returning a
        // RegistryHolder.
        return (RegistryHolder<R>) PlatformHelper.callPlatformMethod(modId, registryKey);
    }

    /**
     * Supplier form: it is wrapped into the key-taking form and the key is ignored. Lambdas pick
     * the overload by arity, so () -> value lands here and key -> value lands in the Function
     * overload.
     */
    public <R extends T> SuppliedHolder<R> register(String name, Supplier<? extends R> supplier) {
        return this.register(name, (key) -> supplier.get());
    }

    public <R extends T> SuppliedHolder<R> register(String name, Function<ResourceKey<T>, ? extends R> function) {
        // Example: with mod id "examplemod", the name "ruby" becomes the id examplemod:ruby. With
        // no mod id, the call fails at once and nothing is stored.
        if (this.modId == null) {
            throw new IllegalArgumentException("Missing mod ID for '" + name + "'. You must create the DeferredRegister with a mod id, to register entries without the namespace!");
        } else {
            return this.register(Identifier.fromNamespaceAndPath(this.modId, name), function);
        }
    }

    public <R extends T> SuppliedHolder<R> register(Identifier id, Supplier<? extends R> supplier) {
        return this.register(id, (key) -> supplier.get());
    }

    public <R extends T> SuppliedHolder<R> register(Identifier id, Function<ResourceKey<T>, ? extends R> function) {
        // The entry key comes from this register's key and the id; a new DeferredHolder over both
        // is what the caller receives.
        ResourceKey<T> resourceKey = ResourceKey.create(this.key, id);
        DeferredHolder<T> entry = new DeferredHolder<>(this.key, resourceKey);
        // The registered check comes before the entry goes into the map, so a late call throws
        // without leaving a supplier in the entries or in the view returned by getEntries.
        if (this.registered) {
            throw new IllegalArgumentException("Cannot register a deferred register after it has been registered!");
        } else if (this.entries.putIfAbsent(entry, () -> function.apply(resourceKey)) != null) {
            throw new IllegalArgumentException("Duplicate registration for " + id + " in " + this.key.identifier());
        } else {
            // Unchecked cast from the stored holder type to the caller's subtype, so a wrong R is
            // not caught here.
            return (SuppliedHolder<R>) entry;
        }
    }

    /**
     * Generic factory. The mod id may be null, which leaves only the Identifier overloads usable.
     */
    public static <T> DeferredRegister<T> create(ResourceKey<Registry<T>> key, String modId) {
        return new DeferredRegister<T>(key, modId);
    }

    public static DeferredRegister.Items createItems(String modId) {
        return new DeferredRegister.Items(modId);
    }

    /**
     * The given Items register receives the item half of every registerBlockItem call, so it must
     * not have been registered yet when those calls are made.
     */
    public static DeferredRegister.Blocks createBlocks(String modId, DeferredRegister.Items itemsRegister) {
        return new DeferredRegister.Blocks(modId, itemsRegister);
    }

    public static DeferredRegister.BlockEntityTypes createBlockEntityTypes(String modId) {
        return new DeferredRegister.BlockEntityTypes(modId);
    }

    /**
     * Targets the standard data component registry; the overload below lets a caller pick another
     * registry of component types.
     */
    public static DeferredRegister.DataComponentTypes createDataComponentTypes(String modId) {
        return new DeferredRegister.DataComponentTypes(Registries.DATA_COMPONENT_TYPE, modId);
    }

    public static DeferredRegister.DataComponentTypes createDataComponentTypes(ResourceKey<Registry<DataComponentType<?>>> key, String modId) {
        return new DeferredRegister.DataComponentTypes(key, modId);
    }

    public static DeferredRegister.EntityTypes createEntityTypes(String modId) {
        return new DeferredRegister.EntityTypes(modId);
    }

    /**
     * Static hook passed to the platform. The Fabric version resolves the registry, runs the
     * supplier and registers the result under the id.
     */
    public static <T, E extends T> void register(RegistryHolder<T> delegate, Identifier id, Supplier<E> supplier) {
        PlatformHelper.callPlatformMethod(delegate, id, supplier);
    }

    public void register() {
        if (this.registered) {
            throw new IllegalArgumentException("Cannot register a deferred register twice!");
        } else {
            // The flag is set before the loop, so if a platform call throws partway through, a
            // later call still throws instead of retrying the remaining entries.
            this.registered = true;

            // Walks the LinkedHashMap, so entries reach the platform in the order they were added.
            // Each value is the deferred lambda stored by the add call, and the platform decides
            // when it runs.
            for(Map.Entry<DeferredHolder<T>, Supplier<? extends T>> entry : this.entries.entrySet()) {
                register(this.registryHolder, entry.getKey().getId(), entry.getValue());
            }

        }
    }

    @Nullable
    public String getModId() {
        return this.modId;
    }

    public ResourceKey<Registry<T>> getRegistryKey() {
        return this.key;
    }

    public Supplier<Registry<T>> getRegistry() {
        // Returns the platform holder itself, typed as a supplier of the registry.
        return this.registryHolder;
    }

    @NotNull
    public Iterator<SuppliedHolder<T>> iterator() {
        return this.entryView.iterator();
    }

    public Collection<SuppliedHolder<T>> getEntries() {
        // The same live read-only view that iterator walks.
        return this.entryView;
    }

    /**
     * Register for block entity types. Each type is built from a factory and a list of block
     * suppliers, and can be marked so that its custom data is op-only.
     */
    public static class BlockEntityTypes extends DeferredRegister<BlockEntityType<?>> {
        private BlockEntityTypes(@Nullable String modId) {
            super(Registries.BLOCK_ENTITY_TYPE, modId);
        }

        public static void addOpOnlyCustomData(BlockEntityType<?> blockEntityType) {
            // Copying into a new HashSet lets the add succeed whatever kind of set the getter
            // returns, and the setter then swaps in the copy. Adding a type that is already
            // present changes nothing.
            Set<BlockEntityType<?>> opOnlyCustomData = new HashSet<>(BlockEntityTypeAccessor.getOpOnlyCustomData());
            opOnlyCustomData.add(blockEntityType);
            BlockEntityTypeAccessor.setOpOnlyCustomData(opOnlyCustomData);
        }

        @SafeVarargs
        public final <T extends BlockEntity> SuppliedHolder<BlockEntityType<T>> registerBlockEntity(String name, BlockEntityType.BlockEntitySupplier<? extends T> factory, boolean onlyOpCanSetNbt, Supplier<Block>... validBlocks) {
            // Runs when the entry is declared, not when the type is built, and uses the bare name.
            Util.fetchChoiceType(References.BLOCK_ENTITY, name);
            return this.register(name, (key) -> {
                // Valid blocks are resolved only when this type is built, so every block supplier
                // must yield its block by then. Duplicate blocks collapse in the set, and passing
                // no blocks gives an empty set.
                BlockEntityType<T> blockEntity = new BlockEntityType(factory, Arrays.stream(validBlocks).map(Supplier::get).collect(Collectors.toSet()));
                // The op-only mark goes on the newly built type at build time, not at declaration.
                if (onlyOpCanSetNbt) {
                    addOpOnlyCustomData(blockEntity);
                }

                return blockEntity;
            });
        }

        @SafeVarargs
        public final <T extends BlockEntity> SuppliedHolder<BlockEntityType<T>> registerBlockEntity(String name, BlockEntityType.BlockEntitySupplier<? extends T> factory, Supplier<Block>... validBlocks) {
            // Shorthand with the op-only flag off.
            return this.registerBlockEntity(name, factory, false, validBlocks);
        }

        @SafeVarargs
        public final <T extends BlockEntity> SuppliedHolder<BlockEntityType<T>> registerBlockEntity(Identifier id, BlockEntityType.BlockEntitySupplier<? extends T> factory, boolean onlyOpCanSetNbt, Supplier<Block>... validBlocks) {
            // Only the path of the id reaches this lookup, so the namespace plays no part in it.
            Util.fetchChoiceType(References.BLOCK_ENTITY, id.getPath());
            return this.register(id, (key) -> {
                BlockEntityType<T> blockEntity = new BlockEntityType(factory, Arrays.stream(validBlocks).map(Supplier::get).collect(Collectors.toSet()));
                if (onlyOpCanSetNbt) {
                    addOpOnlyCustomData(blockEntity);
                }

                return blockEntity;
            });
        }

        @SafeVarargs
        public final <T extends BlockEntity> SuppliedHolder<BlockEntityType<T>> registerBlockEntity(Identifier id, BlockEntityType.BlockEntitySupplier<? extends T> factory, Supplier<Block>... validBlocks) {
            // Shorthand with the op-only flag off.
            return this.registerBlockEntity(id, factory, false, validBlocks);
        }
    }

    /**
     * Register for blocks. It holds an Items register so that one call can declare both a block
     * and its item under the same name.
     */
    public static class Blocks extends DeferredRegister<Block> {
        /**
         * Receives the item half of registerBlockItem; nothing else in this class uses it.
         */
        private final DeferredRegister.Items itemsRegister;

        private Blocks(@Nullable String modId, DeferredRegister.Items itemsRegister) {
            super(Registries.BLOCK, modId);
            this.itemsRegister = itemsRegister;
        }

        public <B extends Block, I extends BlockItem> SuppliedHolder<B> registerBlockItem(String name, Function<BlockBehaviour.Properties, ? extends B> blockFunction, BiFunction<SuppliedHolder<B>, Item.Properties, ? extends I> itemFunction) {
            // Adapts the short factories by dropping the keys they don't take, then delegates to
            // the full form below.
            return this.registerBlockItem(name, (key, properties) -> {
                return blockFunction.apply(properties);
            }, (suppliedHolder, key, properties) -> {
                return itemFunction.apply(suppliedHolder, properties);
            });
        }

        public <B extends Block, I extends BlockItem> SuppliedHolder<B> registerBlockItem(String name, BiFunction<ResourceKey<Block>, BlockBehaviour.Properties, ? extends B> blockFunction, TriFunction<SuppliedHolder<B>, ResourceKey<Item>, Item.Properties, ? extends I> itemFunction) {
            // The block goes in first and the item second. If the item call throws, for a
            // duplicate name or an items register that was already registered, the block entry
            // stays.
            SuppliedHolder<B> suppliedHolderBlock = this.registerBlock(name, blockFunction);
            // The item name is resolved with the items register's own mod id. If the two registers
            // were created with different mod ids, the block and item end up in different
            // namespaces.
            this.itemsRegister.registerItem(name, (key, properties) -> {
                // The item factory gets the block's holder rather than a block, because the block
                // is not built when this is declared.
                return itemFunction.apply(suppliedHolderBlock, key, properties);
            });
            return suppliedHolderBlock;
        }

        public <B extends Block, I extends BlockItem> SuppliedHolder<B> registerBlockItem(String name, Supplier<BlockBehaviour> supplierOfFullCopy, Function<BlockBehaviour.Properties, ? extends B> blockFunction, BiFunction<SuppliedHolder<B>, Item.Properties, ? extends I> itemFunction) {
            return this.registerBlockItem(name, supplierOfFullCopy, (key, properties) -> {
                return blockFunction.apply(properties);
            }, (suppliedHolder, key, properties) -> {
                return itemFunction.apply(suppliedHolder, properties);
            });
        }

        public <B extends Block, I extends BlockItem> SuppliedHolder<B> registerBlockItem(String name, Supplier<BlockBehaviour> supplierOfFullCopy, BiFunction<ResourceKey<Block>, BlockBehaviour.Properties, ? extends B> blockFunction, TriFunction<SuppliedHolder<B>, ResourceKey<Item>, Item.Properties, ? extends I> itemFunction) {
            // Same order as the plain form: block first, then the item. A failing item call leaves
            // the block entry in place.
            SuppliedHolder<B> suppliedHolderBlock = this.registerBlock(name, supplierOfFullCopy, blockFunction);
            this.itemsRegister.registerItem(name, (key, properties) -> {
                return itemFunction.apply(suppliedHolderBlock, key, properties);
            });
            return suppliedHolderBlock;
        }

        public <B extends Block> SuppliedHolder<B> registerBlock(String name, Function<BlockBehaviour.Properties, ? extends B> function) {
            return this.registerBlock(name, (key, properties) -> {
                return function.apply(properties);
            });
        }

        public <B extends Block> SuppliedHolder<B> registerBlock(String name, BiFunction<ResourceKey<Block>, BlockBehaviour.Properties, ? extends B> function) {
            return this.register(name, (key) -> {
                // Each build gets new Properties with its id already set to this entry's key, so
                // the factory does not need to set it.
                return function.apply(key, BlockBehaviour.Properties.of().setId(key));
            });
        }

        public <B extends Block> SuppliedHolder<B> registerBlock(String name, Supplier<BlockBehaviour> supplierOfFullCopy, Function<BlockBehaviour.Properties, ? extends B> function) {
            return this.registerBlock(name, supplierOfFullCopy, (key, properties) -> {
                return function.apply(properties);
            });
        }

        public <B extends Block> SuppliedHolder<B> registerBlock(String name, Supplier<BlockBehaviour> supplierOfFullCopy, BiFunction<ResourceKey<Block>, BlockBehaviour.Properties, ? extends B> function) {
            return this.register(name, (key) -> {
                // The source block is read at build time, so it must exist by then. Its copied
                // properties then have this entry's id set over them.
                return function.apply(key, BlockBehaviour.Properties.ofFullCopy(supplierOfFullCopy.get()).setId(key));
            });
        }

        public <B extends Block, I extends BlockItem> SuppliedHolder<B> registerBlockItem(Identifier id, Function<BlockBehaviour.Properties, ? extends B> blockFunction, BiFunction<SuppliedHolder<B>, Item.Properties, ? extends I> itemFunction) {
            return this.registerBlockItem(id, (key, properties) -> {
                return blockFunction.apply(properties);
            }, (suppliedHolder, key, properties) -> {
                return itemFunction.apply(suppliedHolder, properties);
            });
        }

        public <B extends Block, I extends BlockItem> SuppliedHolder<B> registerBlockItem(Identifier id, BiFunction<ResourceKey<Block>, BlockBehaviour.Properties, ? extends B> blockFunction, TriFunction<SuppliedHolder<B>, ResourceKey<Item>, Item.Properties, ? extends I> itemFunction) {
            // Both entries use the full id as given, so here the item's namespace always matches
            // the block's, unlike the String forms.
            SuppliedHolder<B> suppliedHolderBlock = this.registerBlock(id, blockFunction);
            this.itemsRegister.registerItem(id, (key, properties) -> {
                return itemFunction.apply(suppliedHolderBlock, key, properties);
            });
            return suppliedHolderBlock;
        }

        public <B extends Block, I extends BlockItem> SuppliedHolder<B> registerBlockItem(Identifier id, Supplier<BlockBehaviour> supplierOfFullCopy, Function<BlockBehaviour.Properties, ? extends B> blockFunction, BiFunction<SuppliedHolder<B>, Item.Properties, ? extends I> itemFunction) {
            return this.registerBlockItem(id, supplierOfFullCopy, (key, properties) -> {
                return blockFunction.apply(properties);
            }, (suppliedHolder, key, properties) -> {
                return itemFunction.apply(suppliedHolder, properties);
            });
        }

        public <B extends Block, I extends BlockItem> SuppliedHolder<B> registerBlockItem(Identifier id, Supplier<BlockBehaviour> supplierOfFullCopy, BiFunction<ResourceKey<Block>, BlockBehaviour.Properties, ? extends B> blockFunction, TriFunction<SuppliedHolder<B>, ResourceKey<Item>, Item.Properties, ? extends I> itemFunction) {
            SuppliedHolder<B> suppliedHolderBlock = this.registerBlock(id, supplierOfFullCopy, blockFunction);
            this.itemsRegister.registerItem(id, (key, properties) -> {
                return itemFunction.apply(suppliedHolderBlock, key, properties);
            });
            return suppliedHolderBlock;
        }

        public <B extends Block> SuppliedHolder<B> registerBlock(Identifier id, Function<BlockBehaviour.Properties, ? extends B> function) {
            return this.registerBlock(id, (key, properties) -> {
                return function.apply(properties);
            });
        }

        public <B extends Block> SuppliedHolder<B> registerBlock(Identifier id, BiFunction<ResourceKey<Block>, BlockBehaviour.Properties, ? extends B> function) {
            return this.register(id, (key) -> {
                // Same as the String form: new Properties with the id preset at build time.
                return function.apply(key, BlockBehaviour.Properties.of().setId(key));
            });
        }

        public <B extends Block> SuppliedHolder<B> registerBlock(Identifier id, Supplier<BlockBehaviour> supplierOfFullCopy, Function<BlockBehaviour.Properties, ? extends B> function) {
            return this.registerBlock(id, supplierOfFullCopy, (key, properties) -> {
                return function.apply(properties);
            });
        }

        public <B extends Block> SuppliedHolder<B> registerBlock(Identifier id, Supplier<BlockBehaviour> supplierOfFullCopy, BiFunction<ResourceKey<Block>, BlockBehaviour.Properties, ? extends B> function) {
            return this.register(id, (key) -> {
                // The source block is read at build time, and this entry's id then replaces the
                // copied one.
                return function.apply(key, BlockBehaviour.Properties.ofFullCopy(supplierOfFullCopy.get()).setId(key));
            });
        }
    }

    /**
     * Register for data component types. Each entry starts from a new builder, the caller's
     * function configures it, and the result is built at supply time.
     */
    public static class DataComponentTypes extends DeferredRegister<DataComponentType<?>> {
        private DataComponentTypes(ResourceKey<Registry<DataComponentType<?>>> key, @Nullable String modId) {
            super(key, modId);
        }

        public <T> SuppliedHolder<DataComponentType<T>> registerComponent(String name, Function<DataComponentType.Builder<T>, DataComponentType.Builder<T>> function) {
            return this.registerComponent(name, (key, builder) -> {
                return function.apply(builder);
            });
        }

        @Deprecated
        public <T> SuppliedHolder<DataComponentType<T>> register(String name, BiFunction<ResourceKey<DataComponentType<?>>, DataComponentType.Builder<T>, DataComponentType.Builder<T>> function) {
            return this.register(name, (key) -> function.apply(key, DataComponentType.builder()).build());
        }

        public <T> SuppliedHolder<DataComponentType<T>> registerComponent(String name, BiFunction<ResourceKey<DataComponentType<?>>, DataComponentType.Builder<T>, DataComponentType.Builder<T>> function) {
            // build() is called on whatever builder the function returns, so the function must
            // return one rather than null.
            return this.register(name, (key) -> function.apply(key, DataComponentType.builder()).build());
        }

        public <T> SuppliedHolder<DataComponentType<T>> registerComponent(Identifier id, Function<DataComponentType.Builder<T>, DataComponentType.Builder<T>> function) {
            return this.registerComponent(id, (key, builder) -> {
                return function.apply(builder);
            });
        }

        public <T> SuppliedHolder<DataComponentType<T>> registerComponent(Identifier id, BiFunction<ResourceKey<DataComponentType<?>>, DataComponentType.Builder<T>, DataComponentType.Builder<T>> function) {
            return this.register(id, (key) -> {
                // Same flow as the String form, but the id is used as given, without the mod id.
                return function.apply(key, DataComponentType.builder()).build();
            });
        }
    }

    /**
     * Register for entity types. Each entry starts from a builder made from the factory and mob
     * category; the caller's function refines it, and build receives the entry's key.
     */
    public static class EntityTypes extends DeferredRegister<EntityType<?>> {
        private EntityTypes(@Nullable String modId) {
            super(Registries.ENTITY_TYPE, modId);
        }

        public <E extends Entity> SuppliedHolder<EntityType<E>> register(Identifier id, EntityType.EntityFactory<E> factory, MobCategory category, Function<net.minecraft.world.entity.EntityType.Builder<E>, net.minecraft.world.entity.EntityType.Builder<E>> function) {
            return this.register(id, factory, category, (key, builder) -> {
                return function.apply(builder);
            });
        }

        public <E extends Entity> SuppliedHolder<EntityType<E>> register(Identifier id, EntityType.EntityFactory<E> factory, MobCategory category, BiFunction<ResourceKey<net.minecraft.world.entity.EntityType<?>>, net.minecraft.world.entity.EntityType.Builder<E>, net.minecraft.world.entity.EntityType.Builder<E>> function) {
            return this.register(id, (key) -> {
                // A new builder is made on each build, so calling the supplier twice does not
                // share one builder.
                return function.apply(key, net.minecraft.world.entity.EntityType.Builder.of(factory, category)).build(key);
            });
        }

        public <E extends Entity> SuppliedHolder<EntityType<E>> register(String name, EntityType.EntityFactory<E> factory, MobCategory category, Function<net.minecraft.world.entity.EntityType.Builder<E>, net.minecraft.world.entity.EntityType.Builder<E>> function) {
            return this.register(name, factory, category, (key, builder) -> {
                return function.apply(builder);
            });
        }

        public <E extends Entity> SuppliedHolder<EntityType<E>> register(String name, EntityType.EntityFactory<E> factory, MobCategory category, BiFunction<ResourceKey<net.minecraft.world.entity.EntityType<?>>, net.minecraft.world.entity.EntityType.Builder<E>, net.minecraft.world.entity.EntityType.Builder<E>> function) {
            return this.register(name, (key) -> {
                return function.apply(key, net.minecraft.world.entity.EntityType.Builder.of(factory, category)).build(key);
            });
        }
    }

    /**
     * Register for items. Each item gets new Properties with its id set to the entry key at build
     * time, and the one-argument forms just drop the key.
     */
    public static class Items extends DeferredRegister<Item> {
        private Items(@Nullable String modId) {
            super(Registries.ITEM, modId);
        }

        public <I extends Item> SuppliedHolder<I> registerItem(String name, Function<Item.Properties, ? extends I> function) {
            return this.registerItem(name, (key, properties) -> {
                return function.apply(properties);
            });
        }

        public <I extends Item> SuppliedHolder<I> registerItem(Identifier id, Function<Item.Properties, ? extends I> function) {
            return this.registerItem(id, (key, properties) -> {
                return function.apply(properties);
            });
        }

        public <I extends Item> SuppliedHolder<I> registerItem(String name, BiFunction<ResourceKey<Item>, Item.Properties, ? extends I> function) {
            return this.register(name, (key) -> {
                // The key passed to the function is the same one the Properties carry as their id.
                return function.apply(key, (new Item.Properties()).setId(key));
            });
        }

        public <I extends Item> SuppliedHolder<I> registerItem(Identifier id, BiFunction<ResourceKey<Item>, Item.Properties, ? extends I> function) {
            return this.register(id, (key) -> {
                return function.apply(key, (new Item.Properties()).setId(key));
            });
        }
    }
}
