// Stand-in for Minecraft (net.minecraft.world.level.biome.BiomeSource): only what configapi calls.
package net.minecraft.world.level.biome;

import com.google.common.base.Suppliers;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Holder;

public abstract class BiomeSource {
    /**
     * Unlike Minecraft's immutable set, this stub memoizes a mutable LinkedHashSet.
     */
    private final Supplier<Set<Holder<Biome>>> possibleBiomes = Suppliers.memoize(
            () -> this.collectPossibleBiomes().distinct().collect(Collectors.toCollection(LinkedHashSet::new)));

    protected abstract Stream<Holder<Biome>> collectPossibleBiomes();

    public Set<Holder<Biome>> possibleBiomes() {
        return this.possibleBiomes.get();
    }
}
