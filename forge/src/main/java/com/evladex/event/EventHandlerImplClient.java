/*
 * Forwards Forge client-side events into the mod's own event hooks, so that listeners registered
 * on those hooks never touch Forge types directly. Each static handler takes one Forge event,
 * pulls out the values it needs and calls the matching invoker, such as command registration,
 * join, quit, respawn, FOV, tick and empty-hand clicks. The handlers keep no state of their own.
 * Client setup sits in a separate nested class because FMLClientSetupEvent is a lifecycle event
 * posted on the mod bus rather than the game bus.
 */
package com.evladex.event;

import com.evladex.event.events.client.ClientCommandEvent;
import com.evladex.event.events.client.ClientLifecycleEvent;
import com.evladex.event.events.client.ClientPlayerEvent;
import com.evladex.event.events.client.ClientTickEvent;
import com.evladex.event.events.common.InteractionEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ComputeFovModifierEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@OnlyIn(Dist.CLIENT)
@SuppressWarnings("unused")
public final class EventHandlerImplClient {

    /**
     * Only the static handlers are used, so the class is never instantiated.
     */
    private EventHandlerImplClient() {
    }

    @SubscribeEvent(priority = 80)
    public static void event(RegisterClientCommandsEvent event) {
        // Hands over the dispatcher and build context, so listeners can add client-only commands
        // with argument types that need registry access.
        ClientCommandEvent.REGISTRATION.invoker().registration(event.getDispatcher(), event.getBuildContext());
    }

    @SubscribeEvent(priority = 80)
    public static void event(ClientPlayerNetworkEvent.LoggingIn event) {
        // The player's own connection goes along, so join listeners can send packets straight
        // away.
        ClientPlayerEvent.CLIENT_JOIN.invoker().join(event.getPlayer(), event.getPlayer().connection);
    }

    @SubscribeEvent(priority = 80)
    public static void event(ClientPlayerNetworkEvent.LoggingOut event) {
        // The player can be null on logout, for example when the connection drops before a player
        // exists, and then no quit listener runs.
        if (event.getPlayer() != null) {
            ClientPlayerEvent.CLIENT_QUIT.invoker().quit(event.getPlayer(), event.getPlayer().connection, Minecraft.getInstance());
        }
    }

    @SubscribeEvent(priority = 80)
    public static void event(ClientPlayerNetworkEvent.Clone event) {
        // Listeners get both the old and the new player instance, so they can copy client-side
        // state across a respawn or dimension change.
        ClientPlayerEvent.CLIENT_RESPAWN.invoker().respawn(event.getOldPlayer(), event.getNewPlayer());
    }

    @SubscribeEvent(priority = 80)
    public static void event(ComputeFovModifierEvent event) {
        // On the client the player in this event is the local player, which makes the cast hold.
        // The anonymous context reads and writes the Forge event itself, so a value set by one
        // listener shows up in the next listener's getNewFovModifier.
        ClientPlayerEvent.FOV_MODIFIER.invoker().modifyFov((LocalPlayer) event.getPlayer(), event.getScale(), new ClientPlayerEvent.FovModifier.Context() {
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
                // Writes straight through to the Forge event, which the game reads after all
                // handlers return.
                event.setNewFovModifier(newFovModifier);
            }
        });
    }

    @SubscribeEvent(priority = 80)
    public static void event(TickEvent.ClientTickEvent.Pre event) {
        // Both tick phases pass the same client instance, so listeners can tell the phases apart
        // only by which hook they registered on.
        ClientTickEvent.CLIENT_PRE.invoker().tick(Minecraft.getInstance());
    }

    @SubscribeEvent(priority = 80)
    public static void event(TickEvent.ClientTickEvent.Post event) {
        ClientTickEvent.CLIENT_POST.invoker().tick(Minecraft.getInstance());
    }

    @SubscribeEvent(priority = 80)
    public static void event(PlayerInteractEvent.LeftClickEmpty event) {
        // Fires only for clicks that hit neither a block nor an entity.
        InteractionEvent.CLIENT_LEFT_CLICK_AIR.invoker().click(event.getEntity(), event.getHand());
    }

    @SubscribeEvent(priority = 80)
    public static void event(PlayerInteractEvent.RightClickEmpty event) {
        InteractionEvent.CLIENT_RIGHT_CLICK_AIR.invoker().click(event.getEntity(), event.getHand());
    }

    /**
     * Holds the handlers meant for the mod event bus, kept apart from the game-bus handlers above.
     */
    public static class ModEventBusEvents {

        @SubscribeEvent(priority = 80)
        public static void event(FMLClientSetupEvent event) {
            ClientLifecycleEvent.CLIENT_SETUP.invoker().stateChanged(Minecraft.getInstance());
        }
    }

}
