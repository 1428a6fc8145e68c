/*
 * Lets callers add items to a creative tab on Forge while the tab's contents are built. One
 * listener on the mod's event bus is set up when the class loads, and it runs every callback in
 * the list in the order they were added. modify adds a callback that checks whether the tab being
 * built is its own. If it is, the callback hands the caller the build parameters, an output that
 * places stacks next to an anchor item, and the permission flag.
 */
package com.evladex.registration.registry;

import com.evladex.hooks.EventBusGroupHooks;
import com.evladex.registration.registries.DeferredSupplier;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;

/**
 * <code>CreativeModeTabRegistryImpl</code> is the implementation class for
 * managing creative mode tabs.<br>
 * It handles the addition of custom callbacks to modify the content of creative
 * tabs when they are built.
 */
public final class CreativeModeTabRegistryImpl {

    private CreativeModeTabRegistryImpl() {
    }

    /**
     * The list is read again on each build, so a callback added late still runs on the next build.
     */
    private static final List<Consumer<BuildCreativeModeTabContentsEvent>> BUILD_CONTENTS_LISTENERS = new ArrayList<>();

    static {
        EventBusGroupHooks.ifAvailable("configapi", BuildCreativeModeTabContentsEvent::getBus, eventBus -> eventBus.addListener(event -> {
            for (Consumer<BuildCreativeModeTabContentsEvent> buildContentsListener : BUILD_CONTENTS_LISTENERS) {
                buildContentsListener.accept(event);
            }
        }));
    }

    /**
     * Adds a callback to modify the given creative mode tab when its contents are built.
     */
    public static void modify(DeferredSupplier<CreativeModeTab> tab, CreativeModeTabRegistry.ModifyTabCallback tabModifier) {
        BUILD_CONTENTS_LISTENERS.add(event -> {
            // The tab's supplier may not hold a value yet, and until it does, this callback skips
            // every build.
            if (!tab.isPresent()) return;
            // Matches either the same tab object or a tab registered under the same id.
            if (event.getTab().equals(tab.get()) || Objects.equals(BuiltInRegistries.CREATIVE_MODE_TAB.getKey(event.getTab()), tab.getId())) {
                // The modifier runs once for each build event of the matching tab.
                tabModifier.accept(event.getParameters(), new CreativeModeTabOutput() {
                    @Override
                    public void acceptAfter(
                            ItemStack afterItem,
                            ItemStack stack,
                            CreativeModeTab.TabVisibility visibility
                    ) {
                        if (afterItem.isEmpty()) {
                            event.accept(stack, visibility);
                            return;
                        }
                        event.getEntries().putAfter(afterItem, stack, visibility);
                    }

                    @Override
                    public void acceptBefore(
                            ItemStack beforeItem,
                            ItemStack stack,
                            CreativeModeTab.TabVisibility visibility
                    ) {
                        if (beforeItem.isEmpty()) {
                            event.accept(stack, visibility);
                            return;
                        }
                        event.getEntries().putBefore(beforeItem, stack, visibility);
                    }
                }, event.hasPermissions());
            }
        });
    }
}
