package com.evladex.event;

import com.evladex.event.events.client.ClientCommandEvent;
import com.evladex.event.events.client.ClientLifecycleEvent;
import com.evladex.event.events.client.ClientPlayerEvent;
import com.evladex.event.events.client.ClientTickEvent;
import com.evladex.event.events.common.InteractionEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.client.event.RegisterClientCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Client-only bridge that forwards NeoForge client events to this library's own event invokers;
 * the nested class is registered on the mod bus, the outer methods on the game bus.
 */
public final class EventHandlerImplClient {
    private EventHandlerImplClient() {
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(RegisterClientCommandsEvent event) {
        ClientCommandEvent.REGISTRATION.invoker().registration(event.getDispatcher(), event.getBuildContext());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(ClientPlayerNetworkEvent.LoggingIn event) {
        ClientPlayerEvent.CLIENT_JOIN.invoker().join(event.getPlayer(), event.getPlayer().connection);
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(ClientPlayerNetworkEvent.LoggingOut event) {
        // The player is null when the connection drops before a player exists, so quit listeners
        // only fire with a real player.
        if (event.getPlayer() != null) {
            ClientPlayerEvent.CLIENT_QUIT.invoker().quit(event.getPlayer(), event.getPlayer().connection, Minecraft.getInstance());
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(ClientPlayerNetworkEvent.Clone event) {
        ClientPlayerEvent.CLIENT_RESPAWN.invoker().respawn(event.getOldPlayer(), event.getNewPlayer());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(ComputeFovModifierEvent event) {
        // The context reads and writes the NeoForge event, so a value set by one listener is seen
        // by later ones and by the game.
        ClientPlayerEvent.FOV_MODIFIER.invoker().modifyFov((LocalPlayer) event.getPlayer(), event.getFovScale(), new ClientPlayerEvent.FovModifier.Context() {
            @Override
            public float getOriginalFovModifier() {
                return event.getFovModifier();
            }

            @Override
            public float getNewFovModifier() {
                return event.getNewFovModifier();
            }

            @Override
            public void setNewFovModifier(float newFovModifier) {
                event.setNewFovModifier(newFovModifier);
            }
        });
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(net.neoforged.neoforge.client.event.ClientTickEvent.Pre event) {
        ClientTickEvent.CLIENT_PRE.invoker().tick(Minecraft.getInstance());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(net.neoforged.neoforge.client.event.ClientTickEvent.Post event) {
        ClientTickEvent.CLIENT_POST.invoker().tick(Minecraft.getInstance());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(PlayerInteractEvent.LeftClickEmpty event) {
        InteractionEvent.CLIENT_LEFT_CLICK_AIR.invoker().click(event.getEntity(), event.getHand());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(PlayerInteractEvent.RightClickEmpty event) {
        InteractionEvent.CLIENT_RIGHT_CLICK_AIR.invoker().click(event.getEntity(), event.getHand());
    }

    /**
     * FMLClientSetupEvent is posted on the mod bus, not the game bus, so it lives in its own class.
     */
    public static class ModBasedEventHandler {
        @SubscribeEvent(priority = EventPriority.HIGH)
        public static void event(FMLClientSetupEvent event) {
            ClientLifecycleEvent.CLIENT_SETUP.invoker().stateChanged(Minecraft.getInstance());
        }
    }
}
