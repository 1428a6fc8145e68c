/*
 * Builds tag keys for one fixed registry, changing only the namespace of the tag's location:
 * vanilla, the common c namespace, the mod id given at creation, this library's configapi
 * namespace, the loader namespaces, or any namespace the caller supplies. Instances come only from
 * create, which binds the mod id and the registry key.
 */
package com.evladex.configapi.api;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class TagUtilities<T> {
    private final String modId;
    private final ResourceKey<? extends Registry<T>> resourceKey;

    private TagUtilities(String modId, ResourceKey<? extends Registry<T>> resourceKey) {
        this.modId = modId;
        this.resourceKey = resourceKey;
    }

    public static <T> TagUtilities<T> create(String modId, ResourceKey<? extends Registry<T>> resourceKey) {
        return new TagUtilities<T>(modId, resourceKey);
    }

    /**
     * Uses the minecraft namespace, so mcTag("logs") names minecraft:logs in the bound registry.
     */
    public TagKey<T> mcTag(String name) {
        return TagKey.create(resourceKey, ResourceLocation.withDefaultNamespace(name));
    }

    public TagKey<T> commonTag(String name) {
        return TagKey.create(resourceKey, ResourceLocation.fromNamespaceAndPath("c", name));
    }

    /**
     * Example: with mod id examplemod, modTag("ores") gives examplemod:ores.
     */
    public TagKey<T> modTag(String name) {
        return TagKey.create(resourceKey, ResourceLocation.fromNamespaceAndPath(modId, name));
    }

    public TagKey<T> configTag(String name) {
        return TagKey.create(resourceKey, ResourceLocation.fromNamespaceAndPath("configapi", name));
    }

    public TagKey<T> forgeTag(String name) {
        return TagKey.create(resourceKey, ResourceLocation.fromNamespaceAndPath("forge", name));
    }

    public TagKey<T> neoforgeTag(String name) {
        return TagKey.create(resourceKey, ResourceLocation.fromNamespaceAndPath("neoforge", name));
    }

    public TagKey<T> fabricTag(String name) {
        return TagKey.create(resourceKey, ResourceLocation.fromNamespaceAndPath("fabric", name));
    }

    public TagKey<T> quiltTag(String name) {
        return TagKey.create(resourceKey, ResourceLocation.fromNamespaceAndPath("quilt", name));
    }

    /**
     * The modId parameter shadows the field, so the tag uses the namespace passed here, not the
     * one given to create.
     */
    public TagKey<T> customTag(String modId, String name) {
        return TagKey.create(resourceKey, ResourceLocation.fromNamespaceAndPath(modId, name));
    }
}
