/*
 * Starts the Fabric host as a client, registers a test payload, then starts an integrated server
 * and joins a player before any test runs. Tests then send payloads and check that they reach the
 * handlers of the matching protocol and direction. They also check which side NetworkManager
 * reports as able to receive each payload id. The static list received is shared state that only
 * the PLAY serverbound handler writes to, so only the send test adds to it. The configuration test
 * collects into its own local list instead.
 */
package com.evladex.network;

import com.evladex.configapi.config.network.ConfigPacketPayload;
import com.evladex.platform.EnvironmentType;

import host.FabricHost;

import io.netty.buffer.ByteBuf;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** FabricClass started by the stand-in Fabric host as a client; a player joined its integrated server. */
class NetworkTest {
    /**
     * Test payload with a string and a long; record equality lets the assertions compare received
     * payloads by value.
     */
    record Note(String text, Long number) implements CustomPacketPayload {
        static final Type<Note> TYPE = new Type<>(Identifier.fromNamespaceAndPath("networktest", "note"));
        /**
         * Writes text then number and reads them back in the same order into the canonical
         * constructor.
         */
        static final StreamCodec<ByteBuf, Note> CODEC = StreamCodec.composite(ByteBufCodecs.STRING_UTF8, Note::text, ByteBufCodecs.LONG, Note::number, Note::new);

        @Override
        public Type<Note> type() {
            return TYPE;
        }
    }

    @TempDir
    static Path gameDir;
    /**
     * Filled by the serverbound handler with the payload followed by the sending player, in that
     * order.
     */
    static final List<Object> received = new ArrayList<>();
    static ServerPlayer player;

    @BeforeAll
    static void start() {
        // Points the loader's config directory inside the per-class temporary directory before the
        // host is started.
        FabricLoaderImpl.INSTANCE.setConfigDir(gameDir.resolve("config"));
        Minecraft client = new Minecraft(gameDir.toFile());
        // false starts the host as a client; DedicatedServerTest passes true for a dedicated
        // server.
        FabricHost.start(false);
        // Registered after the host starts but before the server starts and the player joins, as a
        // PLAY receiver for serverbound payloads.
        NetworkManager.register(Note.TYPE, Note.CODEC, (payload, context) -> {
            received.add(payload);
            received.add(context.player());
        }, ConnectionProtocol.PLAY, PacketFlow.SERVERBOUND);
        // Passing the client makes this an integrated server, and the player returned by the join
        // is the one the handler should report.
        player = FabricHost.join(FabricHost.startServer(gameDir.resolve("saves/world"), client), client);
    }

    @Test
    void payloadSentToTheServerReachesItsReceiverWithTheSender() {
        PlayNetworking.sendToServer(new Note("hello", 42L));
        // No waiting happens between send and check, so the handler must run before sendToServer
        // returns.
        assertEquals(List.of(new Note("hello", 42L), player), received);
    }

    @Test
    void receiveChecksAreTrueOnlyForTypesRegisteredThatWay() {
        Identifier unknown = Identifier.fromNamespaceAndPath("networktest", "unknown");
        // Note is registered serverbound only, so the server can receive it but the player cannot.
        assertTrue(NetworkManager.canServerReceive(Note.TYPE.id()));
        assertFalse(NetworkManager.canServerReceive(ConfigPacketPayload.TYPE.id()));
        assertFalse(NetworkManager.canServerReceive(unknown));
        // ConfigPacketPayload shows the reverse: the player can receive it but the server cannot,
        // so each check looks at one direction only.
        assertTrue(NetworkManager.canPlayerReceive(player, ConfigPacketPayload.TYPE.id()));
        assertFalse(NetworkManager.canPlayerReceive(player, Note.TYPE.id()));
        assertFalse(NetworkManager.canPlayerReceive(player, unknown));
    }

    @Test
    void configurationPayloadsReachTheConfigurationReceiversOfTheirSide() {
        List<Object> got = new ArrayList<>();
        // The same payload type is registered for both configuration directions; each handler
        // appends the payload and the environment its context reports.
        NetworkManager.register(Note.TYPE, Note.CODEC, (payload, context) -> got.addAll(List.of(payload, context.getEnvironment())), ConnectionProtocol.CONFIGURATION, PacketFlow.CLIENTBOUND);
        NetworkManager.register(Note.TYPE, Note.CODEC, (payload, context) -> got.addAll(List.of(payload, context.getEnvironment())), ConnectionProtocol.CONFIGURATION, PacketFlow.SERVERBOUND);
        // Each receive call must return true, and the entries in got follow the call order: client
        // first, then server.
        assertTrue(ClientConfigurationNetworking.receive(new Note("to client", 1L)));
        assertTrue(ServerConfigurationNetworking.receive(player.getServer(), new Note("to server", 2L)));
        assertEquals(List.of(new Note("to client", 1L), EnvironmentType.CLIENT, new Note("to server", 2L), EnvironmentType.SERVER), got);
    }
}
