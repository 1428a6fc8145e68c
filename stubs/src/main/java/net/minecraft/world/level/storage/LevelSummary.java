// Stand-in for Minecraft (net.minecraft.world.level.storage.LevelSummary): only what configapi calls.
package net.minecraft.world.level.storage;

import java.nio.file.Path;

import net.minecraft.network.chat.Component;

public class LevelSummary {
    private final String levelId;
    private final String levelName;
    private final long lastPlayed;
    private final Path icon;
    private final Component info;

    public LevelSummary(String levelId, String levelName, long lastPlayed, Path icon, Component info) {
        this.levelId = levelId;
        this.levelName = levelName;
        this.lastPlayed = lastPlayed;
        this.icon = icon;
        this.info = info;
    }

    public String getLevelId() {
        return this.levelId;
    }

    public String getLevelName() {
        return this.levelName;
    }

    public long getLastPlayed() {
        return this.lastPlayed;
    }

    public Path getIcon() {
        return this.icon;
    }

    /**
     * Returns the stored info as it was given; Minecraft builds this text from the summary's own
     * state.
     */
    public Component getInfo() {
        return this.info;
    }
}
