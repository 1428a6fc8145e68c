// Stand-in for Minecraft (net.minecraft.core.HolderSet): only what configapi calls.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();

    int size();

    Holder<T> get(int index);

    boolean contains(Holder<T> holder);

    static <T> Direct<T> direct(List<? extends Holder<T>> holders) {
        return new Direct<>(List.copyOf(holders));
    }

    static <T> Direct<T> empty() {
        return new Direct<>(List.of());
    }

    final class Direct<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        Direct(List<Holder<T>> contents) {
            this.contents = contents;
        }

        @Override
        public Stream<Holder<T>> stream() {
            return this.contents.stream();
        }

        @Override
        public int size() {
            return this.contents.size();
        }

        @Override
        public Holder<T> get(int index) {
            return this.contents.get(index);
        }

        @Override
        public boolean contains(Holder<T> holder) {
            return this.contents.contains(holder);
        }

        @Override
        public Iterator<Holder<T>> iterator() {
            return this.contents.iterator();
        }

        @Override
        public String toString() {
            return "DirectSet[" + this.contents + "]";
        }
    }
}
