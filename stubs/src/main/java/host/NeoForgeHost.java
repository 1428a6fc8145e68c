// Stand-in host (not the real NeoForge): plays a short session of the loader and the game for configapi.
package host;

import com.mojang.serialization.Lifecycle;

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
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import net.neoforged.neoforgespi.language.IModFileInfo;
import net.neoforged.neoforgespi.language.IModInfo;

/**
 * Loads the mods of the META-INF/neoforge.mods.toml files on the classpath and constructs each @Mod class with its mod
 * bus, side and container, as NeoForge does; then plays a session. Game folder: system property neoforge.gameDir
 * (default target/run); the argument "server" runs a dedicated server instead of a client with its integrated server.
 */
public final class NeoForgeHost {
    private NeoForgeHost() {
    }

    public static void main(String[] args) {
        Dist dist = args.length > 0 && args[0].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        // The loader applies the mods' mixin configs before the game's classes load.
        if (MixinLaunch.relaunch(NeoForgeHost.class, dist.isClient() ? "CLIENT" : "SERVER", args)) {
            return;
        }
        Path gameDir = Path.of(System.getProperty("neoforge.gameDir", "target/run")).toAbsolutePath();
        loadMod(gameDir, dist);
        ModList.get().forEachModContainer((modId, container) -> say("loaded " + modId + " (" + container.getModInfo().getDisplayName() + ") on " + dist + " in " + gameDir));

        Path worldDir = dist.isClient() ? gameDir.resolve("saves").resolve("New World") : gameDir.resolve("world");
        MinecraftServer server = startServer(worldDir);
        say("server started in " + gameDir.relativize(worldDir));
        Registry<BiomeModifier> biomeModifiers = server.registryAccess().lookupOrThrow(NeoForgeRegistries.Keys.BIOME_MODIFIERS);
        biomeModifiers.forEach(modifier -> say("biome modifier " + biomeModifiers.getKey(modifier) + " loaded"));
        say("a player joins");
        joinPlayer(server, payload -> say("client received payload " + payload.type().id()));
        say("data packs reload");
        reloadDataPacks(server);
        if (dist.isClient()) {
            // The mod list offers "Config" for the mods that have a config screen.
            ModList.get().forEachModContainer((modId, container) -> {
                if (container.getCustomExtension(IConfigScreenFactory.class).isPresent()) {
                    Screen screen = openConfigScreen(container);
                    say("config screen opened from the mod list: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString()
                            + "\" with " + screen.children().size() + " widgets");
                }
            });
        }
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
     * Reads every neoforge.mods.toml on the classpath, in a folder or a jar, finds each mod's @Mod class and constructs
     * it, then posts the loading events on the mod buses: registration of the biome modifier serializers, payload
     * registration, common setup and, on a client, client setup. Returns the first mod's container.
     */
    public static ModContainer loadMod(Path gameDir, Dist dist) {
        FMLLoader.setDist(dist);
        FMLPaths.loadAbsolutePaths(gameDir);
        if (dist.isClient()) {
            new Minecraft(gameDir.toFile());
        }
        try {
            Map<ModContainer, Path> mods = new LinkedHashMap<>();
            for (URL url : Collections.list(NeoForgeHost.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                Path modsToml = path(url);
                Path modRoot = modsToml.getParent().getParent();
                mods.put(new ModContainer(modInfo(readMod(Files.readAllLines(modsToml)), modRoot)), modRoot);
            }
            List<ModContainer> containers = List.copyOf(mods.keySet());
            ModList.get().setLoadedMods(containers);

            for (Map.Entry<ModContainer, Path> mod : mods.entrySet()) {
                Class<?> modClass = ModClassScan.find(mod.getValue(), Mod.class, mod.getKey().getModId());
                modClass.getConstructor(IEventBus.class, Dist.class, ModContainer.class).newInstance(mod.getKey().getEventBus(), dist, mod.getKey());
            }

            List<Event> events = new ArrayList<>(List.of(new RegisterEvent(NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS),
                    new RegisterPayloadHandlersEvent(), new FMLCommonSetupEvent()));
            if (dist.isClient()) {
                events.add(new FMLClientSetupEvent());
            }
            events.forEach(event -> containers.forEach(container -> container.getEventBus().post(event)));
            return containers.get(0);
        } catch (ReflectiveOperationException | URISyntaxException e) {
            throw new IllegalStateException("Could not load the mod", e);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A server for the world folder with an overworld, through its stages up to started. */
    public static MinecraftServer startServer(Path worldDir) {
        // The data-pack registry NeoForge adds, filled from the data packs' biome modifier files as the server starts.
        MappedRegistry<BiomeModifier> biomeModifiers = new MappedRegistry<>(NeoForgeRegistries.Keys.BIOME_MODIFIERS, Lifecycle.stable());
        MinecraftServer server = GameWorld.newServer(worldDir, biomeModifiers);
        if (FMLLoader.getDist().isClient()) {
            Minecraft.getInstance().setSingleplayerServer(server);
        }
        ServerLifecycleHooks.handleServerAboutToStart(server);
        ServerLifecycleHooks.handleServerStarting(server);
        ServerLifecycleHooks.handleServerStarted(server);
        return server;
    }

    /**
     * A player connects: the client end of its connection hands the custom payloads it gets to NeoForge's network
     * registry (on a client) and to clientReceived, and on a client becomes its player's connection. NeoForge then
     * posts the logged-in event.
     */
    public static ServerPlayer joinPlayer(MinecraftServer server, Consumer<CustomPacketPayload> clientReceived) {
        Connection serverEnd = new Connection(PacketFlow.SERVERBOUND);
        Connection clientEnd = new Connection(PacketFlow.CLIENTBOUND);
        serverEnd.connectLocal(clientEnd);
        clientEnd.setListener((ClientGamePacketListener) packet -> {
            if (FMLLoader.getDist().isClient()) {
                NetworkRegistry.handleModdedPayload(packet);
            }
            clientReceived.accept(packet.payload());
        });
        ServerPlayer player = new ServerPlayer(server, server.getAllLevels().iterator().next());
        server.getPlayerList().placeNewPlayer(serverEnd, player);
        if (FMLLoader.getDist().isClient()) {
            Minecraft client = Minecraft.getInstance();
            client.level = new ClientLevel(server.registryAccess());
            client.player = new LocalPlayer(client, client.level, new ClientPacketListener(clientEnd));
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** After a reload the data packs are synced to all players at once. */
    public static void reloadDataPacks(MinecraftServer server) {
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(server.getPlayerList(), null));
    }

    /** What the mod list does on "Config": the screen from the mod's IConfigScreenFactory, opened over the list. */
    public static Screen openConfigScreen(ModContainer container) {
        IConfigScreenFactory factory = container.getCustomExtension(IConfigScreenFactory.class)
                .orElseThrow(() -> new IllegalStateException(container.getModId() + " has no config screen"));
        Screen screen = factory.createScreen(container, null);
        Minecraft.getInstance().setScreen(screen);
        return screen;
    }

    public static void stopServer(MinecraftServer server) {
        ServerLifecycleHooks.handleServerStopping(server);
        ServerLifecycleHooks.handleServerStopped(server);
        if (FMLLoader.getDist().isClient()) {
            Minecraft.getInstance().setSingleplayerServer(null);
        }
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
        System.out.println("[NeoForge] " + line);
    }
}
