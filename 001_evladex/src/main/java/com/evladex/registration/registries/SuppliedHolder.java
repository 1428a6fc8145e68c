/*
 * Lets a deferred registry entry act as a vanilla Holder. Value and bound checks go through the
 * supplier's get and isPresent, and id and key checks compare against the entry's own resource
 * key. Tag and serialization queries go to the underlying holder once getHolder returns one;
 * before that, tag checks answer false and tags is empty.
 */
package com.evladex.registration.registries;

import com.mojang.datafixers.util.Either;

import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderOwner;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SuppliedHolder<T> extends DeferredSupplier<T>, Holder<T> {
    @Nullable
    Holder<T> getHolder();

    @Override
    @NotNull
    default T value() {
        return get();
    }

    @Override
    default boolean isBound() {
        return isPresent();
    }

    default boolean is(@NotNull Identifier id) {
        return getId().equals(id);
    }

    @Override
    default boolean is(@NotNull ResourceKey<T> resourceKey) {
        return getResourceKey().equals(resourceKey);
    }

    default boolean is(@NotNull Predicate<ResourceKey<T>> predicate) {
        return predicate.test(getResourceKey());
    }

    @Override
    default boolean is(@NotNull TagKey<T> tagKey) {
        Holder<T> holder = getHolder();
        return holder != null && holder.is(tagKey);
    }

    default boolean is(@NotNull Holder<T> holder) {
        // Matches by resource key, not by identity, so a vanilla holder for the same entry counts
        // as a match.
        return holder.is(getResourceKey());
    }

    @Override
    @NotNull
    default Stream<TagKey<T>> tags() {
        Holder<T> holder = getHolder();
        return holder != null ? holder.tags() : Stream.empty();
    }

    @Override
    @NotNull
    default Either<ResourceKey<T>, T> unwrap() {
        // Always the key side, even when bound, so callers never get the value through unwrap.
        return Either.left(getResourceKey());
    }

    @NotNull
    default Optional<ResourceKey<T>> unwrapKey() {
        return Optional.of(getResourceKey());
    }

    @NotNull
    default Holder.Kind kind() {
        return Holder.Kind.REFERENCE;
    }

    @Override
    default boolean canSerializeIn(@NotNull HolderOwner<T> holderOwner) {
        Holder<T> holder = getHolder();
        return holder != null && holder.canSerializeIn(holderOwner);
    }
}
