// Stand-in for Minecraft (net.minecraft.world.level.storage.LevelStorageException): only what configapi calls.
package net.minecraft.world.level.storage;

public class LevelStorageException extends RuntimeException {
    public LevelStorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
