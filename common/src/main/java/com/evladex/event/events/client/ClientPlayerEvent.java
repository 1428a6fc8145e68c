package com.evladex.event.events.client;

import com.evladex.event.Event;
import com.evladex.event.EventFactory;
import com.evladex.platform.EnvironmentType;
import com.evladex.platform.annotation.Environment;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

/**
 * Interface for handling client player events.
 * Allows tracking of player actions, such as joining, quitting, respawning, and changing FOV.
 */
@Environment(EnvironmentType.CLIENT)
public interface ClientPlayerEvent {

    /**
     * Event triggered when a player joins the game on the client side.
     */
    Event<ClientPlayerEvent.Join> CLIENT_JOIN = EventFactory.createLoop();

    /**
     * Event triggered when a player quits the game on the client side.
     */
    Event<ClientPlayerEvent.Quit> CLIENT_QUIT = EventFactory.createLoop();

    /**
     * Event triggered when a player respawns on the client side.
     */
    Event<ClientPlayerEvent.ClientRespawn> CLIENT_RESPAWN = EventFactory.createLoop();

    /**
     * Event for modifying the field of view (FOV) of a player.
     */
    Event<ClientPlayerEvent.FovModifier> FOV_MODIFIER = EventFactory.createLoop();

    /**
     * Functional interface for the Join event.
     * <p>
     * This interface is triggered when a player joins a game session.
     */
    @FunctionalInterface
    @Environment(EnvironmentType.CLIENT)
    interface Join {

        /**
         * Executes when the player joins the game.
         *
         * @param player  The player who joined.
         * @param handler The client's packet listener for network communication.
         */
        void join(LocalPlayer player, ClientPacketListener handler);
    }

    /**
     * Functional interface for the Quit event.
     * <p>
     * This interface is triggered when a player quits a game session.
     */
    @FunctionalInterface
    @Environment(EnvironmentType.CLIENT)
    interface Quit {

        /**
         * Executes when the player quits the game.
         *
         * @param player  The player who quit.
         * @param handler The client's packet listener for network communication.
         * @param client  The Minecraft client instance.
         */
        void quit(LocalPlayer player, ClientPacketListener handler, Minecraft client);
    }

    /**
     * Functional interface for the ClientRespawn event.
     * <p>
     * This interface is triggered when a player's character respawns on the client.
     */
    @FunctionalInterface
    @Environment(EnvironmentType.CLIENT)
    interface ClientRespawn {

        /**
         * Executes when the player's character respawns.
         *
         * @param oldPlayer   The player before respawn.
         * @param newPlayer   The player after respawn.
         */
        void respawn(LocalPlayer oldPlayer, LocalPlayer newPlayer);
    }

    /**
     * Functional interface for modifying the field of view (FOV).
     * <p>
     * This interface is triggered when the player's field of view should be modified.
     */
    @FunctionalInterface
    @Environment(EnvironmentType.CLIENT)
    interface FovModifier {

        /**
         * Executes when the player's field of view (FOV) is modified.
         *
         * @param player    The player whose FOV is modified.
         * @param modifier  The FOV modifier value.
         * @param callback  Context to retrieve the original and new FOV modifiers.
         */
        void modifyFov(LocalPlayer player, float modifier, FovModifier.Context callback);

        /**
         * Context for retrieving the modified and original FOV values.
         */
        @Environment(EnvironmentType.CLIENT)
        interface Context {

            /**
             * Gets the original FOV modifier.
             *
             * @return The original FOV modifier value.
             */
            float getOriginalFovModifier();

            /**
             * Gets the new FOV modifier.
             *
             * @return The new FOV modifier value.
             */
            float getNewFovModifier();

            /**
             * Sets the new FOV modifier.
             *
             * @param fovModifier The new FOV modifier value.
             */
            void setNewFovModifier(float fovModifier);
        }
    }
}
