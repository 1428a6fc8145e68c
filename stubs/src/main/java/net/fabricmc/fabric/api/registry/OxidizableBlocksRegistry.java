// Stand-in for Fabric API (net.fabricmc.fabric.api.registry.OxidizableBlocksRegistry): only what configapi calls.
package net.fabricmc.fabric.api.registry;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.block.Block;

public final class OxidizableBlocksRegistry {
    private static final Map<Block, Block> NEXT_STAGES = new ConcurrentHashMap<>();

    private OxidizableBlocksRegistry() {
    }

    /** less oxidizes into more. */
    public static void registerNextStage(Block less, Block more) {
        NEXT_STAGES.put(Objects.requireNonNull(less, "less"), Objects.requireNonNull(more, "more"));
    }

    public static Optional<Block> getNextStage(Block block) {
        return Optional.ofNullable(NEXT_STAGES.get(block));
    }
}
