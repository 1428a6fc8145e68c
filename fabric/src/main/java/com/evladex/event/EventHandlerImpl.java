/*
 * Bridges Fabric API callbacks to the mod's own event objects by forwarding each one to the
 * invoker of the matching event. Where the signatures differ, it reorders arguments, unpacks hit
 * results or converts return values. registerClient and registerServer are environment-specific
 * entry points that fire SETUP at once. registerCommon hooks brewing, commands, interactions,
 * server lifecycle, levels, loot tables, connections and ticks. It also keeps PlatformImpl.SERVER
 * set between server starting and server stopped.
 */
package com.evladex.event;

import com.evladex.event.events.client.ClientCommandEvent;
import com.evladex.event.events.client.ClientLifecycleEvent;
import com.evladex.event.events.client.ClientPlayerEvent;
import com.evladex.event.events.client.ClientTickEvent;
import com.evladex.event.events.client.ClientTooltipEvent;
import com.evladex.event.events.common.BrewingRecipesEvent;
import com.evladex.event.events.common.CommandEvent;
import com.evladex.event.events.common.InteractionEvent;
import com.evladex.event.events.common.LifecycleEvent;
import com.evladex.event.events.common.LootTableEvent;
import com.evladex.event.events.common.PlayerEvent;
import com.evladex.event.events.common.TickEvent;
import com.evladex.platform.PlatformImpl;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLevelEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.registry.FabricPotionBrewingBuilder;
import net.minecraft.client.Minecraft;

public final class EventHandlerImpl {
    private EventHandlerImpl() {}

    @Environment(EnvType.CLIENT)
    public static void registerClient() {
        // Forwards Fabric's client command registration with the same dispatcher and context.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, context) -> ClientCommandEvent.REGISTRATION.invoker().registration(dispatcher, context));

        // SETUP and CLIENT_SETUP fire right here, not from a Fabric callback, so their listeners
        // must be registered before registerClient is called.
        LifecycleEvent.SETUP.invoker().run();

        // Client
        ClientLifecycleEvent.CLIENT_SETUP.invoker().stateChanged(Minecraft.getInstance());
        // A method reference like this evaluates invoker() once, at registration, and keeps that
        // object; the lambdas in this class call invoker() anew on every event.
        ClientLifecycleEvents.CLIENT_STARTED.register(ClientLifecycleEvent.CLIENT_STARTED.invoker()::stateChanged);
        ClientLifecycleEvents.CLIENT_STOPPING.register(ClientLifecycleEvent.CLIENT_STOPPING.invoker()::stateChanged);
        // Reorders Fabric's (handler, client) into (player, handler, client), taking the player
        // from client.player.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> ClientPlayerEvent.CLIENT_QUIT.invoker().quit(client.player, handler, client));

        ClientTickEvents.START_CLIENT_TICK.register(ClientTickEvent.CLIENT_PRE.invoker()::tick);
        ClientTickEvents.END_CLIENT_TICK.register(ClientTickEvent.CLIENT_POST.invoker()::tick);
        ClientTickEvents.START_LEVEL_TICK.register(ClientTickEvent.CLIENT_LEVEL_PRE.invoker()::tick);
        ClientTickEvents.END_LEVEL_TICK.register(ClientTickEvent.CLIENT_LEVEL_POST.invoker()::tick);

        // Fabric passes (stack, context, flag, lines); the mod's ITEM event receives them as
        // (stack, lines, context, flag).
        ItemTooltipCallback.EVENT.register((stack, tooltipContext, tooltipFlag, lines) -> {
            ClientTooltipEvent.ITEM.invoker().append(stack, lines, tooltipContext, tooltipFlag);
        });
    }

    @Environment(EnvType.SERVER)
    public static void registerServer() {
        // A dedicated server fires only SETUP here; its gameplay and lifecycle hooks come from
        // registerCommon.
        LifecycleEvent.SETUP.invoker().run();
    }

    public static void registerCommon() {
        FabricPotionBrewingBuilder.BUILD.register(builder -> BrewingRecipesEvent.BUILD.invoker().onBuild(builder));
        CommandRegistrationCallback.EVENT.register((dispatcher, context, environment) -> CommandEvent.REGISTRATION.invoker().registration(dispatcher, context, environment));

        AttackBlockCallback.EVENT.register(InteractionEvent.LEFT_CLICK_BLOCK.invoker()::click);
        // The block hit result is unpacked into position and face for the mod's click signature,
        // and is also passed whole.
        UseBlockCallback.EVENT.register((player, level, hand, blockHitResult) -> InteractionEvent.RIGHT_CLICK_BLOCK.invoker().click(player, level, hand, blockHitResult.getBlockPos(), blockHitResult.getDirection(), blockHitResult));
        UseItemCallback.EVENT.register(InteractionEvent.RIGHT_CLICK_ITEM.invoker()::click);

        // Platform.getServer() outside a client is the server from its start until it has stopped.
        ServerLifecycleEvents.SERVER_STARTING.register(server -> PlatformImpl.SERVER = server);
        // This is registered after the listener that sets PlatformImpl.SERVER on the same Fabric
        // event. With listeners run in registration order, SERVER_BEFORE_START handlers can
        // already read the server.
        ServerLifecycleEvents.SERVER_STARTING.register(LifecycleEvent.SERVER_BEFORE_START.invoker()::stateChanged);
        ServerLifecycleEvents.SERVER_STARTED.register(LifecycleEvent.SERVER_STARTED.invoker()::stateChanged);
        ServerLifecycleEvents.SERVER_STOPPING.register(LifecycleEvent.SERVER_STOPPING.invoker()::stateChanged);
        ServerLifecycleEvents.SERVER_STOPPED.register(LifecycleEvent.SERVER_STOPPED.invoker()::stateChanged);
        // This is registered after the SERVER_STOPPED forwarding, so SERVER_STOPPED handlers still
        // see the server before it is cleared.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> PlatformImpl.SERVER = null);
        // The success flag is dropped, so SERVER_RELOAD fires after every data-pack reload,
        // including failed ones.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) -> LifecycleEvent.SERVER_RELOAD.invoker().reload(server));

        ServerLevelEvents.LOAD.register(LifecycleEvent.SERVER_LEVEL_LOAD.invoker()::stateChanged);
        ServerLevelEvents.UNLOAD.register(LifecycleEvent.SERVER_LEVEL_UNLOAD.invoker()::stateChanged);

        // Listeners receive only builder::withPool, so they can add pools but cannot otherwise
        // touch the builder. The loot source argument is not forwarded.
        LootTableEvents.MODIFY.register((key, builder, source, registries) -> LootTableEvent.MODIFY.invoker().modifyLootTable(key, builder::withPool, registries));

        // handler.getPlayer supplies the connecting server player, which ConfigAPI's JOIN listener
        // then checks for ServerPlayer.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> PlayerEvent.JOIN.invoker().join(handler.getPlayer()));
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> PlayerEvent.QUIT.invoker().quit(handler.getPlayer()));
        // Arguments are reordered so the entity comes before the hand. The mod's result is turned
        // back into the Minecraft result type Fabric expects via asMinecraft.
        AttackEntityCallback.EVENT.register((player, level, hand, entity, entityHitResult) -> PlayerEvent.ATTACK_ENTITY.invoker().attack(player, level, entity, hand, entityHitResult).asMinecraft());

        // Level ticks and server ticks each map their Fabric start and end phases to the mod's PRE
        // and POST events.
        ServerTickEvents.START_LEVEL_TICK.register(TickEvent.SERVER_LEVEL_PRE.invoker()::tick);
        ServerTickEvents.END_LEVEL_TICK.register(TickEvent.SERVER_LEVEL_POST.invoker()::tick);
        ServerTickEvents.START_SERVER_TICK.register(TickEvent.SERVER_PRE.invoker()::tick);
        ServerTickEvents.END_SERVER_TICK.register(TickEvent.SERVER_POST.invoker()::tick);
    }
}
