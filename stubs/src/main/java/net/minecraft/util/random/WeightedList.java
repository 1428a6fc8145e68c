// Stand-in for Minecraft (net.minecraft.util.random.WeightedList): only what configapi calls.
package net.minecraft.util.random;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class WeightedList<E> {
    private final List<Weighted<E>> items;

    private WeightedList(List<Weighted<E>> items) {
        // Only the entries are kept; the game also sums their weights for random picks, which this
        // stub leaves out.
        this.items = List.copyOf(items);
    }

    public static <E> Builder<E> builder() {
        return new Builder<>();
    }

    public List<Weighted<E>> unwrap() {
        return this.items;
    }

    public static class Builder<E> {
        private final List<Weighted<E>> result = new ArrayList<>();

        public Builder<E> add(E value, int weight) {
            this.result.add(new Weighted<>(value, weight));
            return this;
        }

        // NeoForge additions: the entries so far, and removal by condition.
        public List<Weighted<E>> getList() {
            return this.result;
        }

        public boolean removeIf(Predicate<Weighted<E>> predicate) {
            return this.result.removeIf(predicate);
        }

        public WeightedList<E> build() {
            return new WeightedList<>(this.result);
        }
    }
}
