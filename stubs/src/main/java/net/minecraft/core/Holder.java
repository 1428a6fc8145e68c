// Stand-in for Minecraft (net.minecraft.core.Holder): only what configapi calls.
package net.minecraft.core;

import com.mojang.datafixers.util.Either;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

public interface Holder<T> {
    T value();

    boolean isBound();

    boolean is(ResourceKey<T> key);

    boolean is(TagKey<T> tag);

    Stream<TagKey<T>> tags();

    Either<ResourceKey<T>, T> unwrap();

    Optional<ResourceKey<T>> unwrapKey();

    // NeoForge's IHolderExtension: the key of a registered holder, null for a direct one.
    @Nullable
    default ResourceKey<T> getKey() {
        return this.unwrapKey().orElse(null);
    }

    static <T> Holder<T> direct(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T value) implements Holder<T> {
        @Override
        public boolean isBound() {
            return true;
        }

        @Override
        public boolean is(ResourceKey<T> key) {
            return false;
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return false;
        }

        @Override
        public Stream<TagKey<T>> tags() {
            return Stream.of();
        }

        @Override
        public Either<ResourceKey<T>, T> unwrap() {
            return Either.right(this.value);
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.empty();
        }
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        @Nullable
        private T value;
        /**
         * Tags start out empty here, so is(TagKey) gives false and tags() gives nothing before
         * bindTags, unlike the game, which throws while a reference's tags are unbound.
         */
        private Set<TagKey<T>> tags = Set.of();

        Reference(ResourceKey<T> key, @Nullable T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() {
            return this.key;
        }

        @Override
        public T value() {
            if (this.value == null) {
                throw new IllegalStateException("Trying to access unbound value '" + this.key + "' from registry");
            }
            return this.value;
        }

        void bindValue(T value) {
            this.value = value;
        }

        public void bindTags(Collection<TagKey<T>> tags) {
            this.tags = Set.copyOf(tags);
        }

        @Override
        public boolean isBound() {
            return this.value != null;
        }

        @Override
        public boolean is(ResourceKey<T> key) {
            return this.key.equals(key);
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return this.tags.contains(tag);
        }

        @Override
        public Stream<TagKey<T>> tags() {
            return this.tags.stream();
        }

        @Override
        public Either<ResourceKey<T>, T> unwrap() {
            return Either.left(this.key);
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(this.key);
        }

        @Override
        public String toString() {
            return "Reference{" + this.key + "=" + this.value + "}";
        }
    }
}
