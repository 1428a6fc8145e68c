package com.evladex.network;

import com.evladex.platform.EnvironmentType;
import com.evladex.platform.annotation.Environment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class NetworkManagerImpl {
    private NetworkManagerImpl() {
    }

    /**
     * Registrations wait here until NeoForge posts its payload registration event on the mod bus.
     */
    private static final List<Consumer<PayloadRegistrar>> PAYLOADS = new ArrayList<>();

    /**
     * Each payload type is registered with its codec in the matching direction. Only the PLAY
     * phase has a case; another protocol is ignored.
     */
    public static <T extends CustomPacketPayload, P extends Player> void register(
            CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec,
            NetworkManager.NetworkReceiver<T, P> receiver,
            ConnectionProtocol protocol,
            PacketFlow packetFlow
    ) {
        if (protocol == ConnectionProtocol.PLAY) {
            PAYLOADS.add(registrar -> {
                switch (packetFlow) {
                    case CLIENTBOUND -> registrar.playToClient(type, codec, (payload, context) -> receiver.receive(payload, context(context)));
                    case SERVERBOUND -> registrar.playToServer(type, codec, (payload, context) -> receiver.receive(payload, context(context)));
                }
            });
        }
    }

    /**
     * Called from the mod bus (EventHandlerImplCommon.ModBasedEventHandler).
     */
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("configapi");
        PAYLOADS.forEach(payload -> payload.accept(registrar));
    }

    /**
     * queue hands the runnable to NeoForge's main-thread work queue; the environment is the
     * receiving side.
     */
    @SuppressWarnings("unchecked")
    private static <P extends Player> NetworkManager.PacketContext<P> context(IPayloadContext context) {
        return new NetworkManager.PacketContext<>() {
            @Override
            public P player() {
                return (P) context.player();
            }

            @Override
            public void queue(Runnable runnable) {
                context.enqueueWork(runnable);
            }

            @Override
            public EnvironmentType getEnvironment() {
                return context.flow() == PacketFlow.CLIENTBOUND ? EnvironmentType.CLIENT : EnvironmentType.SERVER;
            }

            @Override
            public RegistryAccess registryAccess() {
                return context.player().registryAccess();
            }

            @Override
            public PacketFlow flow() {
                return context.flow();
            }
        };
    }

    /**
     * Client-only. This is true when the connected server has a play channel for this payload id.
     */
    @Environment(EnvironmentType.CLIENT)
    public static boolean canServerReceive(Identifier id) {
        return NetworkRegistry.hasChannel(Minecraft.getInstance().getConnection().getConnection(), ConnectionProtocol.PLAY, id);
    }

    /**
     * This is true when this player's client has a play channel for this payload id.
     */
    public static boolean canPlayerReceive(ServerPlayer player, Identifier id) {
        return NetworkRegistry.hasChannel(player.connection.getConnection(), ConnectionProtocol.PLAY, id);
    }
}
