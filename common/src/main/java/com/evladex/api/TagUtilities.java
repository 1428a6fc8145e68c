/*
 * Builds tag keys for one registry by pairing a fixed registry key with identifiers in different
 * namespaces. An instance comes only from create, with a mod id and the registry key. Each method
 * then turns a path into a TagKey under one namespace: the default namespace, "c", the stored mod
 * id, a fixed "configapi" namespace, a platform namespace, or any namespace the caller gives.
 */
package com.evladex.api;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class TagUtilities<T> {
    private final String modId;
    private final ResourceKey<? extends Registry<T>> resourceKey;

    private TagUtilities(String modId, ResourceKey<? extends Registry<T>> resourceKey) {
        this.modId = modId;
        this.resourceKey = resourceKey;
    }

    public static <T> TagUtilities<T> create(String modId, ResourceKey<? extends Registry<T>> resourceKey) {
        return new TagUtilities<>(modId, resourceKey);
    }

    /**
     * Identifier.withDefaultNamespace puts the path under the game's default namespace, so
     * mcTag("logs") gives the tag minecraft:logs.
     */
    public TagKey<T> mcTag(String name) {
        return TagKey.create(this.resourceKey, Identifier.withDefaultNamespace(name));
    }

    /**
     * Uses the shared "c" namespace, so commonTag("ingots/iron") gives c:ingots/iron in this
     * registry.
     */
    public TagKey<T> commonTag(String name) {
        return TagKey.create(this.resourceKey, Identifier.fromNamespaceAndPath("c", name));
    }

    /**
     * Uses the mod id passed to create, so each instance keeps producing tags for that one mod.
     */
    public TagKey<T> modTag(String name) {
        return TagKey.create(this.resourceKey, Identifier.fromNamespaceAndPath(this.modId, name));
    }

    /**
     * The namespace is fixed to "configapi" and ignores the stored mod id, so it stays the same
     * whichever mod created the instance.
     */
    public TagKey<T> configTag(String name) {
        return TagKey.create(this.resourceKey, Identifier.fromNamespaceAndPath("configapi", name));
    }

    public TagKey<T> forgeTag(String name) {
        return TagKey.create(this.resourceKey, Identifier.fromNamespaceAndPath("forge", name));
    }

    public TagKey<T> neoforgeTag(String name) {
        return TagKey.create(this.resourceKey, Identifier.fromNamespaceAndPath("neoforge", name));
    }

    public TagKey<T> fabricTag(String name) {
        return TagKey.create(this.resourceKey, Identifier.fromNamespaceAndPath("fabric", name));
    }

    public TagKey<T> quiltTag(String name) {
        return TagKey.create(this.resourceKey, Identifier.fromNamespaceAndPath("quilt", name));
    }

    /**
     * The modId argument applies to this call only and leaves the stored mod id unchanged.
     */
    public TagKey<T> customTag(String modId, String name) {
        return TagKey.create(this.resourceKey, Identifier.fromNamespaceAndPath(modId, name));
    }
}
