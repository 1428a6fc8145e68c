/*
 * Queues registry entries and registers them when Forge fires RegisterEvent for their registry.
 * register adds each entry to one shared list. Each getRegistryHolder call adds a listener on the
 * mod's bus, and every such listener scans the whole list, registers the entries that match the
 * event's registry and removes them, so an entry is registered once even when several listeners
 * run.
 */
package com.evladex.registration.registries;

import com.evladex.CommonClass;
import com.evladex.hooks.EventBusGroupHooks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.RegisterEvent;

public final class DeferredRegisterImpl {

    private DeferredRegisterImpl() {
    }

    /**
     * Shared by all mods and registries; an entry added after its registry's event has fired stays
     * here unregistered.
     */
    private static final List<Data<?>> DATA_TO_REGISTER = new ArrayList<>();

    public static <R> RegistryHolder<R> getRegistryHolder(String modId, ResourceKey<? extends Registry<R>> registryKey) {
        EventBusGroupHooks.ifAvailable(modId, RegisterEvent::getBus, eventBus -> eventBus.addListener(event -> {
            Iterator<Data<?>> iterator = DATA_TO_REGISTER.iterator();
            while (iterator.hasNext()) {
                DeferredRegisterImpl.Data<?> registrationData = iterator.next();
                // The holder's registry must exist and have the event's key, so an item entry
                // waits for the item registry's event.
                if (registrationData.registry().get() != null && registrationData.registry().get().key().equals(event.getRegistryKey())) {
                    registerData(event, registrationData);
                    iterator.remove();
                }
            }
            CommonClass.LOGGER.debug("Registered Objects {} are left to be registered.", DATA_TO_REGISTER.size());
        }));
        return new RegistryHolder<>(registryKey);
    }

    public static <T, E extends T> void register(RegistryHolder<T> delegate, Identifier id, Supplier<E> supplier) {
        DATA_TO_REGISTER.add(new Data<>(delegate, id, supplier));
    }

    /**
     * Names one type for the entry's registry and supplier, which a Data<?> cannot do.
     */
    private static <T> void registerData(RegisterEvent event, Data<T> data) {
        // The supplier is first called here, inside Forge's callback, so the object is created
        // during the event rather than when it was queued.
        event.register(data.registry().get().key(), helper -> helper.register(data.id(), data.supplier().get()));
    }

    public record Data<T>(RegistryHolder<T> registry, Identifier id, Supplier<? extends T> supplier) {
    }
}
