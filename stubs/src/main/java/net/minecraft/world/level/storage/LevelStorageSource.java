// Stand-in for Minecraft (net.minecraft.world.level.storage.LevelStorageSource): only what configapi calls.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;

// Each world is a folder under the saves directory; the folder name serves as its id and name.
public class LevelStorageSource {
    private final Path baseDir;

    public LevelStorageSource(Path baseDir) {
        this.baseDir = baseDir;
    }

    public static LevelStorageSource createDefault(Path savesDir) {
        return new LevelStorageSource(savesDir);
    }

    public Path getBaseDir() {
        return this.baseDir;
    }

    public LevelStorageSource.LevelCandidates findLevelCandidates() throws LevelStorageException {
        if (!Files.isDirectory(this.baseDir)) {
            return new LevelStorageSource.LevelCandidates(List.of());
        }
        try (Stream<Path> paths = Files.list(this.baseDir)) {
            // Every subfolder counts as a world here, while Minecraft keeps only folders that hold
            // a level.dat file.
            return new LevelStorageSource.LevelCandidates(paths.filter(Files::isDirectory).sorted().toList());
        } catch (IOException e) {
            throw new LevelStorageException("Could not read the saves folder " + this.baseDir, e);
        }
    }

    public CompletableFuture<List<LevelSummary>> loadLevelSummaries(LevelStorageSource.LevelCandidates candidates) {
        return CompletableFuture.supplyAsync(() -> {
            List<LevelSummary> summaries = new ArrayList<>();
            for (Path level : candidates.levels()) {
                try {
                    String id = level.getFileName().toString();
                    // level.dat is not read here, so the info line (game mode, version) stays empty.
                    summaries.add(new LevelSummary(id, id, Files.getLastModifiedTime(level).toMillis(),
                            level.resolve("icon.png"), Component.literal("")));
                } catch (IOException e) {
                    // A world folder that cannot be read is left out, as the game does.
                }
            }
            return summaries;
        });
    }

    public Path getLevelPath(String levelId) {
        return this.baseDir.resolve(levelId);
    }

    public LevelStorageSource.LevelStorageAccess createAccess(String levelId) throws IOException {
        // No session lock is taken here, unlike Minecraft, which locks the world folder while it
        // is open.
        return new LevelStorageSource.LevelStorageAccess(levelId, this.getLevelPath(levelId));
    }

    public record LevelCandidates(List<Path> levels) {
    }

    public class LevelStorageAccess {
        private final String levelId;
        private final Path levelDirectory;

        LevelStorageAccess(String levelId, Path levelDirectory) throws IOException {
            this.levelId = levelId;
            this.levelDirectory = Files.createDirectories(levelDirectory);
        }

        public String getLevelId() {
            return this.levelId;
        }

        public Path getLevelPath(LevelResource resource) {
            return this.levelDirectory.resolve(resource.getId());
        }
    }
}
