// Stand-in for Minecraft (net.minecraft.world.level.Level): only what configapi calls.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));

    private final RegistryAccess registryAccess;
    private final boolean isClientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();

    protected Level(RegistryAccess registryAccess, boolean isClientSide) {
        this.registryAccess = registryAccess;
        this.isClientSide = isClientSide;
    }

    public boolean isClientSide() {
        return this.isClientSide;
    }

    public RegistryAccess registryAccess() {
        return this.registryAccess;
    }

    public <T> HolderLookup<T> holderLookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
        return this.registryAccess().lookupOrThrow(registryKey);
    }

    /**
     * Ignores the flags and always succeeds, unlike Minecraft, which updates neighbours per flag
     * and can return false.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        this.blocks.put(pos, state);
        return true;
    }

    // Null where no block was set.
    public @Nullable BlockState getBlockState(BlockPos pos) {
        // Minecraft returns air, never null, for such a position.
        return this.blocks.get(pos);
    }

    // A server level overrides this with its server.
    @Override
    public @Nullable MinecraftServer getServer() {
        return null;
    }
}
