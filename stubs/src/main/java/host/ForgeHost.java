// Stand-in host (not the real Forge): plays a short session of the loader and the game for configapi.
package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Stream;

import host.mixin.MixinLaunch;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;
import net.minecraftforge.network.PayloadChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Loads the mods of the META-INF/mods.toml files on the classpath and constructs each @Mod class with
 * a loading context that carries the mod's bus group, as Forge does; then plays a client session with
 * an integrated server. Game folder: system property forge.gameDir (default target/run).
 */
public final class ForgeHost {
    private ForgeHost() {
    }

    public static void main(String[] args) {
        // The loader applies the mods' mixin configs before the game's classes load.
        if (MixinLaunch.relaunch(ForgeHost.class, "CLIENT", args)) {
            return;
        }
        Path gameDir = Path.of(System.getProperty("forge.gameDir", "target/run")).toAbsolutePath();
        loadMod(gameDir);
        ModList.get().forEachModContainer((modId, container) -> say("loaded " + modId + " (" + container.getModInfo().getDisplayName() + ") on " + FMLLoader.getDist() + " in " + gameDir));

        Path worldDir = gameDir.resolve("saves").resolve("New World");
        MinecraftServer server = startServer(worldDir);
        say("server started in " + gameDir.relativize(worldDir));
        say("a player joins");
        joinPlayer(server, payload -> say("client received payload " + payload.type().id()));
        say("data packs reload");
        reloadDataPacks(server);
        // The mod list offers "Config" for the mods that have a config screen.
        ModList.get().forEachModContainer((modId, container) -> {
            if (container.getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class).isPresent()) {
                Screen screen = openConfigScreen(container);
                say("config screen opened from the mod list: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString()
                        + "\" with " + screen.children().size() + " widgets");
            }
        });
        stopServer(server);
        say("server stopped");
        try (Stream<Path> files = Files.walk(gameDir)) {
            files.filter(file -> file.toString().endsWith(".cfg")).sorted()
                    .forEach(file -> say("config file: " + gameDir.relativize(file)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The game ends its JVM when it closes, whatever threads mods still run (configapi's file watcher).
        System.exit(0);
    }

    /**
     * Reads every mods.toml on the classpath, in a folder or a jar, finds each mod's @Mod class and
     * constructs it, then posts the loading events on the mods' bus groups: registration of the biome
     * modifier codecs, common setup and client setup. Returns the first mod's container.
     */
    public static ModContainer loadMod(Path gameDir) {
        System.setProperty(FMLLoader.DIST_PROPERTY, Dist.CLIENT.name());
        FMLPaths.loadAbsolutePaths(gameDir);
        new Minecraft(gameDir.toFile());
        try {
            Map<ModContainer, Path> mods = new LinkedHashMap<>();
            for (URL url : Collections.list(ForgeHost.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Path modsToml = path(url);
                Path modRoot = modsToml.getParent().getParent();
                mods.put(new ModContainer(modInfo(readMod(Files.readAllLines(modsToml)), modRoot)), modRoot);
            }
            List<ModContainer> containers = List.copyOf(mods.keySet());
            ModList.get().setLoadedMods(containers);

            List<BusGroup> modBusGroups = new ArrayList<>();
            for (Map.Entry<ModContainer, Path> mod : mods.entrySet()) {
                BusGroup modBusGroup = BusGroup.create(mod.getKey().getModId());
                Class<?> modClass = ModClassScan.find(mod.getValue(), Mod.class, mod.getKey().getModId());
                modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(modBusGroup));
                modBusGroups.add(modBusGroup);
            }

            modBusGroups.forEach(modBusGroup -> RegisterEvent.getBus(modBusGroup).post(new RegisterEvent(ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, ForgeRegistries.BIOME_MODIFIER_SERIALIZERS)));
            ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.forEach(codec -> say("biome modifier codec registered: " + ForgeRegistries.BIOME_MODIFIER_SERIALIZERS.getKey(codec)));
            modBusGroups.forEach(modBusGroup -> FMLCommonSetupEvent.getBus(modBusGroup).post(new FMLCommonSetupEvent()));
            modBusGroups.forEach(modBusGroup -> FMLClientSetupEvent.getBus(modBusGroup).post(new FMLClientSetupEvent()));
            return containers.get(0);
        } catch (ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Could not load the mod", e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A server for the world folder with an overworld, through its stages up to started. */
    public static MinecraftServer startServer(Path worldDir) {
        MinecraftServer server = GameWorld.newServer(worldDir);
        Minecraft.getInstance().setSingleplayerServer(server);
        ServerLifecycleHooks.handleServerAboutToStart(server);
        ServerLifecycleHooks.handleServerStarting(server);
        ServerLifecycleHooks.handleServerStarted(server);
        return server;
    }

    /**
     * A player connects: the client end of its connection hands the custom payloads it gets to
     * Forge's channels and to clientReceived, and becomes the client's player's connection. Forge
     * then posts the logged-in event.
     */
    public static ServerPlayer joinPlayer(MinecraftServer server, Consumer<CustomPacketPayload> clientReceived) {
        Connection serverEnd = new Connection(PacketFlow.SERVERBOUND);
        Connection clientEnd = new Connection(PacketFlow.CLIENTBOUND);
        serverEnd.connectLocal(clientEnd);
        clientEnd.setListener((ClientGamePacketListener) packet -> {
            PayloadChannel.handleClientbound(packet);
            clientReceived.accept(packet.payload());
        });
        ServerPlayer player = new ServerPlayer(server, server.getAllLevels().iterator().next());
        server.getPlayerList().placeNewPlayer(serverEnd, player);
        Minecraft client = Minecraft.getInstance();
        client.level = new ClientLevel(server.registryAccess());
        client.player = new LocalPlayer(client, client.level, new ClientPacketListener(clientEnd));
        PlayerEvent.PlayerLoggedInEvent.BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** After a reload the data packs are synced to all players at once. */
    public static void reloadDataPacks(MinecraftServer server) {
        OnDatapackSyncEvent.BUS.post(new OnDatapackSyncEvent(server.getPlayerList(), null));
    }

    /** What the mod list does on "Config": the screen from the mod's ConfigScreenFactory, opened over the list. */
    public static Screen openConfigScreen(ModContainer container) {
        ConfigScreenHandler.ConfigScreenFactory factory = container.getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class)
                .orElseThrow(() -> new IllegalStateException(container.getModId() + " has no config screen"));
        Screen screen = factory.screenFunction().apply(Minecraft.getInstance(), null);
        Minecraft.getInstance().setScreen(screen);
        return screen;
    }

    public static void stopServer(MinecraftServer server) {
        ServerLifecycleHooks.handleServerStopping(server);
        ServerLifecycleHooks.handleServerStopped(server);
        Minecraft.getInstance().setSingleplayerServer(null);
    }

    /** The keys of the [[mods]] table, read as the plain key = "value" lines it holds. */
    private static Map<String, String> readMod(List<String> lines) {
        Map<String, String> mod = new HashMap<>();
        String table = "";
        for (String line : lines) {
            line = line.trim();
            if (line.startsWith("[")) {
                table = line;
            } else if (table.equals("[[mods]]") && line.contains("=")) {
                String value = line.substring(line.indexOf('=') + 1).trim();
                mod.put(line.substring(0, line.indexOf('=')).trim(), value.substring(1, value.length() - 1));
            }
        }
        return mod;
    }

    /** The file at a resource URL; a jar's files are read through its zip file system, opened once and left open. */
    private static Path path(URL url) throws IOException, URISyntaxException {
        try {
            return Path.of(url.toURI());
        } catch (FileSystemNotFoundException e) {
            FileSystems.newFileSystem(url.toURI(), Map.of());
            return Path.of(url.toURI());
        }
    }

    private static IModInfo modInfo(Map<String, String> mod, Path modRoot) {
        IModFileInfo owningFile = () -> path -> modRoot.resolve(String.join("/", path));
        return new IModInfo() {
            @Override
            public String getModId() {
                return mod.get("modId");
            }

            @Override
            public String getDisplayName() {
                return mod.getOrDefault("displayName", getModId());
            }

            @Override
            public Optional<String> getLogoFile() {
                return Optional.ofNullable(mod.get("logoFile"));
            }

            @Override
            public IModFileInfo getOwningFile() {
                return owningFile;
            }
        };
    }

    private static void say(String line) {
        System.out.println("[Forge] " + line);
    }
}
