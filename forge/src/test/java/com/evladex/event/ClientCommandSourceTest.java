package com.evladex.event;

import com.evladex.event.events.client.ClientCommandEvent;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import host.ForgeHost;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.RegistryAccess;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The mod loaded by the stand-in Forge host on a client; a client command it registers runs with Forge's source. */
class ClientCommandSourceTest {
    @TempDir
    static Path gameDir;

    @Test
    @SuppressWarnings("unchecked")
    void clientCommandRunsWithForgesSourceAsClientCommandSourceStack() throws CommandSyntaxException {
        ForgeHost.loadMod(gameDir);
        List<Object> seen = new ArrayList<>();
        ClientCommandEvent.REGISTRATION.register((dispatcher, context) -> ((CommandDispatcher<ClientCommandEvent.ClientCommandSourceStack>) dispatcher)
                .register(LiteralArgumentBuilder.<ClientCommandEvent.ClientCommandSourceStack>literal("whoami").executes(command -> {
                    seen.addAll(List.of(command.getSource().configapi$getPlayer(), command.getSource().configapi$getLevel()));
                    return 1;
                })));
        // Forge's part: the client commands are collected on its event, and one typed in chat runs with the client's
        // source, which carries the player and the client level.
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        RegisterClientCommandsEvent.BUS.post(new RegisterClientCommandsEvent(dispatcher, null));
        ClientLevel level = new ClientLevel(RegistryAccess.EMPTY);
        LocalPlayer player = new LocalPlayer(Minecraft.getInstance(), level, new ClientPacketListener(packet -> {
        }));
        dispatcher.execute("whoami", new CommandSourceStack(level, player));
        assertEquals(List.of(player, level), seen);
    }
}
