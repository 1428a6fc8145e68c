package com.evladex.registration.registry;

import com.evladex.platform.PlatformHelper;
import com.evladex.registration.registries.DeferredSupplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

import org.jetbrains.annotations.Nullable;

/**
 * <code>CreativeModeTabRegistry</code> is a utility class for managing creative
 * mode tabs and their contents.
 * It provides functionality to defer the registration of creative tabs and
 * modifying their contents
 * in a platform-agnostic way.
 * <p>
 * This class uses the <code>PlatformHelper</code> class to handle
 * platform-specific details of
 * adding items to the creative tabs.
 */
public final class CreativeModeTabRegistry {

    private CreativeModeTabRegistry() {
    }

    /**
     * Modifies a creative tab.
     *
     * @param deferredTab    A Supplier that defers the registered Tab which needs to be modified.
     * @param tabModifier The callback to be executed in the platform specific way.
     */
    public static void modify(DeferredSupplier<CreativeModeTab> deferredTab, ModifyTabCallback tabModifier) {
        PlatformHelper.callPlatformMethod(deferredTab, tabModifier);
    }

    /**
     * Modifies a creative tab by its resource key.
     *
     * @param tabKey      The resource key referencing the creative tab.
     * @param tabModifier The callback to be executed in the platform specific way.
     */
    public static void modify(ResourceKey<CreativeModeTab> tabKey, ModifyTabCallback tabModifier) {
        // The tab is looked up by ID later, so the key may name a tab that is not registered yet.
        modify(deferTab(tabKey.identifier()), tabModifier);
    }

    /**
     * Modifies the provided creative tab.
     *
     * @param tab      The creative tab to be modified.
     * @param callback The callback to be executed in the platform specific way
     */
    public static void modify(CreativeModeTab tab, ModifyTabCallback callback) {
        // Only tabs already in the registry have a key. An unregistered instance throws instead of
        // being deferred.
        Identifier key = BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab);
        if (key == null) {
            throw new IllegalStateException("Cannot create DeferredSupplier for non- or not created registries tab: " + tab);
        }
        modify(deferTab(key), callback);
    }

    /**
     * Creates a {@link DeferredSupplier} for a {@link CreativeModeTab}.
     *
     * @param id the resource location of the creative tab.
     * @return a DeferredSupplier for the creative tab.
     */
    public static DeferredSupplier<CreativeModeTab> deferTab(Identifier id) {
        // Looks up the tab lazily and caches it once found. A miss is not cached, so later calls
        // retry the lookup.
        return new DeferredSupplier<>() {
            @Nullable
            private CreativeModeTab tab;

            @Override
            public Identifier getId() {
                return id;
            }

            @Override
            public Identifier getRegistryId() {
                return Registries.CREATIVE_MODE_TAB.identifier();
            }

            @Override
            public boolean isPresent() {
                // Returns false instead of throwing while the tab is not yet registered.
                this.resolve();
                return tab != null;
            }

            @Override
            public CreativeModeTab get() {
                this.resolve();
                if (tab == null) {
                    // Throws when the tab is still not registered at the time of the call.
                    throw new IllegalStateException("Creative tab " + id + " is not registered yet!");
                }
                return tab;
            }

            private void resolve() {
                if (tab == null) {
                    tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id);
                }
            }
        };
    }

    /**
     * A functional interface for modifying a creative mode tab.
     */
    @FunctionalInterface
    public interface ModifyTabCallback {
        /**
         * Callback method for modifying the creative tab.
         *
         * @param parameters the display parameters of the tab.
         * @param output     the output to add tab contents to.
         * @param operator   whether the tab is built with operator permissions.
         */
        void accept(CreativeModeTab.ItemDisplayParameters parameters, CreativeModeTabOutput output,
                    boolean operator);
    }
}
