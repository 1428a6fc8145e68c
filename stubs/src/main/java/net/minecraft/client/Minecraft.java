// Stand-in for Minecraft (net.minecraft.client.Minecraft): only what configapi calls.
package net.minecraft.client;

import java.io.File;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.thread.ReentrantBlockableEventLoop;
import net.minecraft.world.level.storage.LevelStorageSource;

import org.jetbrains.annotations.Nullable;

/**
 * The game client: one instance, holding the open screen, the player and level when in a world,
 * the integrated server when playing single player, the textures and the world saves. No window
 * is opened; screens are laid out on a 427x240 GUI (an 854x480 window at GUI scale 2).
 */
public class Minecraft extends ReentrantBlockableEventLoop<Runnable> {
    private static @Nullable Minecraft instance;

    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;

    public final File gameDirectory;
    public final Font font = new Font();
    public @Nullable Screen screen;
    public @Nullable ClientLevel level;
    public @Nullable LocalPlayer player;
    private final TextureManager textureManager = new TextureManager();
    private final SoundManager soundManager = new SoundManager();
    private final LevelStorageSource levelSource;
    private @Nullable MinecraftServer singleplayerServer;

    public Minecraft(File gameDirectory) {
        super("Client");
        instance = this;
        this.gameDirectory = gameDirectory;
        this.levelSource = LevelStorageSource.createDefault(gameDirectory.toPath().resolve("saves"));
    }

    /** The running client; the stand-in starts one in the working directory if the host has not created one. */
    public static Minecraft getInstance() {
        if (instance == null) {
            new Minecraft(new File("."));
        }
        return instance;
    }

    /** Keeps the screen as the open one and lays it out (init) at the GUI size; null closes the open screen. */
    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(GUI_WIDTH, GUI_HEIGHT);
        }
    }

    public void setScreenAndShow(@Nullable Screen screen) {
        this.setScreen(screen);
    }

    public TextureManager getTextureManager() {
        return this.textureManager;
    }

    public SoundManager getSoundManager() {
        return this.soundManager;
    }

    public LevelStorageSource getLevelSource() {
        return this.levelSource;
    }

    public @Nullable ClientPacketListener getConnection() {
        return this.player == null ? null : this.player.connection;
    }

    public @Nullable MinecraftServer getSingleplayerServer() {
        return this.singleplayerServer;
    }

    /** Stand-in hook: the host sets the integrated server it started for a single-player world, or null when it stops. */
    public void setSingleplayerServer(@Nullable MinecraftServer server) {
        this.singleplayerServer = server;
    }

    public boolean isLocalServer() {
        return this.singleplayerServer != null;
    }
}
