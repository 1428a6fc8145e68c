// Stand-in for Minecraft (net.minecraft.world.level.Level): only what configapi calls.
package net.minecraft.world.level;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelAccessor {
    private final RegistryAccess registryAccess;
    private final boolean isClientSide;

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

    // A server level overrides this with its server.
    @Override
    public @Nullable MinecraftServer getServer() {
        return null;
    }
}
