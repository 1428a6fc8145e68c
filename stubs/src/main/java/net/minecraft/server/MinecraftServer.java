// Stand-in for Minecraft (net.minecraft.server.MinecraftServer): only what configapi calls.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.thread.ReentrantBlockableEventLoop;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;

import org.jetbrains.annotations.Nullable;

// A server for one world folder; the host adds its levels and players.
public class MinecraftServer extends ReentrantBlockableEventLoop<Runnable> {
    private final Path worldPath;
    private final RegistryAccess.Frozen registryAccess;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;

    public MinecraftServer(Path worldPath, RegistryAccess.Frozen registryAccess) {
        super("Server");
        this.worldPath = worldPath;
        this.registryAccess = registryAccess;
        this.playerList = new PlayerList(this);
    }

    public Path getWorldPath(LevelResource resource) {
        return this.worldPath.resolve(resource.getId()).normalize();
    }

    /** The resources of the server's data packs. */
    public ResourceManager getResourceManager() {
        // A new manager that reads the classpath's data folders is built on each call here, where
        // Minecraft returns the manager of its loaded data packs.
        return new MultiPackResourceManager();
    }

    public RegistryAccess.Frozen registryAccess() {
        return this.registryAccess;
    }

    public PlayerList getPlayerList() {
        return this.playerList;
    }

    public void addLevel(ServerLevel level) {
        this.levels.put(level.dimension(), level);
    }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return this.levels.get(dimension);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return this.levels.values();
    }
}
