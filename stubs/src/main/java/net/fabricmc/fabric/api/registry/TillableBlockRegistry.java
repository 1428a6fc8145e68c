// Stand-in for Fabric API (net.fabricmc.fabric.api.registry.TillableBlockRegistry): only what configapi calls.
package net.fabricmc.fabric.api.registry;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public final class TillableBlockRegistry {
    private static final Map<Block, Tilling> TILLABLES = new ConcurrentHashMap<>();

    private TillableBlockRegistry() {
    }

    /** A hoe used on input runs tillingAction when usagePredicate accepts the use. */
    public static void register(Block input, Predicate<UseOnContext> usagePredicate, Consumer<UseOnContext> tillingAction) {
        // The entry goes into this class's own map, which a hoe reaches only through get; Fabric
        // API puts it into the hoe's own tilling table.
        TILLABLES.put(Objects.requireNonNull(input, "input"), new Tilling(usagePredicate, tillingAction));
    }

    public static Optional<Tilling> get(Block input) {
        return Optional.ofNullable(TILLABLES.get(input));
    }

    public record Tilling(Predicate<UseOnContext> usagePredicate, Consumer<UseOnContext> tillingAction) {
    }
}
