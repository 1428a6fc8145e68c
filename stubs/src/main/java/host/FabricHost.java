// Stand-in host (not the real Fabric): plays a short session of the loader and the game for configapi.
package host;

import com.terraformersmc.modmenu.api.ModMenuApi;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLevelEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.impl.biome.modification.BiomeModificationImpl;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.fabricmc.fabric.impl.networking.client.ClientNetworkingImpl;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import host.mixin.MixinLaunch;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Starts the mods of the fabric.mod.json files on the classpath as Fabric Loader does, then plays one session: client
 * started, a server starting in a world folder, a player joining, the config screen opened through Mod Menu, a data
 * pack reload, the player leaving, the server stopping. Argument "server": a dedicated server, without the client.
 * Game folder: "client" or "server" under the system property "fabric.gameDir", default target/run.
 */
public final class FabricHost {
    private FabricHost() {
    }

    public static void main(String[] args) throws IOException {
        boolean dedicated = args.length > 0 && args[0].equals("server");
        // The loader applies the mods' mixin configs before the game's classes load.
        if (MixinLaunch.relaunch(FabricHost.class, dedicated ? "SERVER" : "CLIENT", args)) {
            return;
        }
        Path gameDir = Paths.get(System.getProperty("fabric.gameDir", "target/run"), dedicated ? "server" : "client").toAbsolutePath();
        FabricLoaderImpl.INSTANCE.setConfigDir(gameDir.resolve("config"));
        Minecraft client = dedicated ? null : new Minecraft(gameDir.toFile());
        start(dedicated);
        printFiles("config files", gameDir.resolve("config"));

        if (client != null) {
            ClientLifecycleEvents.CLIENT_STARTED.invoker().onClientStarted(client);
        }
        MinecraftServer server = startServer(gameDir.resolve("saves/world"), client);
        printFiles("server config files", gameDir.resolve("saves/world"));

        ServerPlayer player = join(server, client);
        if (client != null) {
            Screen screen = openModMenuScreen(client);
            System.out.println("Mod Menu opened " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\" with " + screen.children().size() + " widgets");
        }
        System.out.println("data pack reload");
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(server, null, true);

        System.out.println("player leaves, server stops");
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.connection, server);
        server.getPlayerList().remove(player);
        if (client != null) {
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(client.player.connection, client);
            client.player = null;
            client.level = null;
        }
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(server);
        if (client != null) {
            client.setSingleplayerServer(null);
            ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(client);
        }
        // The game ends its JVM when it closes, whatever threads mods still run (configapi's file watcher).
        System.exit(0);
    }

    /** Creates the entrypoints of every mod and calls main, then client or server (dedicated). */
    public static void start(boolean dedicated) {
        FabricLoaderImpl.INSTANCE.setEnvironmentType(dedicated ? EnvType.SERVER : EnvType.CLIENT);
        FabricLoader loader = FabricLoader.getInstance();
        loader.getAllMods().forEach(mod -> System.out.println("mod " + mod.getMetadata().getId() + " (" + mod.getMetadata().getName() + ")"));
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        if (dedicated) {
            loader.getEntrypoints("server", DedicatedServerModInitializer.class).forEach(DedicatedServerModInitializer::onInitializeServer);
        } else {
            loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
    }

    /** A server for the world folder with an overworld, its biomes modified; on a client it is the integrated server. */
    public static MinecraftServer startServer(Path worldDir, Minecraft client) {
        MinecraftServer server = GameWorld.newServer(worldDir);
        BiomeModificationImpl.INSTANCE.finalizeWorldGen(server.registryAccess());
        if (client != null) {
            client.setSingleplayerServer(server);
        }
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(server);
        server.getAllLevels().forEach(level -> ServerLevelEvents.LOAD.invoker().onLevelLoad(server, level));
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        System.out.println("server started in " + worldDir.getFileName());
        return server;
    }

    /**
     * Connects a player to the server and fires Fabric's join. The client end hands each custom payload, encoded and
     * decoded with its registered codec, to Fabric's client receivers; with a client, it becomes the client's player.
     */
    public static ServerPlayer join(MinecraftServer server, Minecraft client) {
        Connection serverEnd = new Connection(PacketFlow.SERVERBOUND);
        Connection clientEnd = new Connection(PacketFlow.CLIENTBOUND);
        serverEnd.connectLocal(clientEnd);
        ClientLevel level = new ClientLevel(server.registryAccess());
        clientEnd.setListener((ClientGamePacketListener) packet -> receive(packet, level.registryAccess()));
        ServerPlayer player = new ServerPlayer(server, server.getAllLevels().iterator().next());
        server.getPlayerList().placeNewPlayer(serverEnd, player);
        if (client != null) {
            client.level = level;
            client.player = new LocalPlayer(client, level, new ClientPacketListener(clientEnd::send));
        }
        System.out.println("player joins");
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.connection, payload -> player.connection.send(new ClientboundCustomPayloadPacket(payload)), server);
        return player;
    }

    private static void receive(ClientboundCustomPayloadPacket packet, RegistryAccess registryAccess) {
        Identifier id = packet.payload().type().id();
        boolean handled = ClientNetworkingImpl.getGlobalReceivers().contains(id);
        System.out.println("client got payload " + id + (handled ? ", handed to its receiver" : ", no receiver"));
        CustomPacketPayload payload = PayloadTypeRegistryImpl.CLIENTBOUND_PLAY.transfer(packet.payload(), new RegistryFriendlyByteBuf(Unpooled.buffer(), registryAccess));
        ClientNetworkingImpl.receive(payload);
    }

    /** Mod Menu's part: builds each mod's config screen from its "modmenu" entrypoint and opens the last one. */
    public static Screen openModMenuScreen(Minecraft client) {
        for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
            client.setScreen(api.getModConfigScreenFactory().create(client.screen));
        }
        return client.screen;
    }

    private static void printFiles(String what, Path dir) throws IOException {
        try (Stream<Path> files = Files.walk(dir)) {
            files.filter(Files::isRegularFile).forEach(file -> System.out.println(what + ": " + dir.relativize(file) + " (" + file.toFile().length() + " bytes)"));
        }
    }
}
