/*
 * Translates NeoForge game events into calls on the mod's own event invokers. Each handler copies
 * the fields it needs from the NeoForge event and calls at most one invoker. For cancellable
 * events it turns the listener result into a cancellation, or for clicks and interactions into use
 * flags and a returned result. No state is kept between calls, and client levels and non-server
 * players are filtered out first wherever listeners expect server objects. Common setup and
 * payload registration sit in the nested class, apart from the game-event handlers.
 */
package com.evladex.event;

import com.evladex.event.events.common.BrewingRecipesEvent;
import com.evladex.event.events.common.ChunkEvent;
import com.evladex.event.events.common.CommandEvent;
import com.evladex.event.events.common.EntityEvent;
import com.evladex.event.events.common.InteractionEvent;
import com.evladex.event.events.common.LifecycleEvent;
import com.evladex.network.NetworkManagerImpl;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.EntityMountEvent;
import net.neoforged.neoforge.event.entity.item.ItemTossEvent;
import net.neoforged.neoforge.event.entity.living.AnimalTameEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingHealEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AdvancementEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ChunkDataEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Relays common NeoForge game events to the mod's own event invokers, all at high priority. A
 * false result from the listeners cancels the NeoForge event. The block break is relayed by
 * EventHandlerBlockEvent.
 */
public final class EventHandlerImplCommon {
    /**
     * Only static handlers live here, so the class is never instantiated.
     */
    private EventHandlerImplCommon() {
    }

    // BlockEvent

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(BlockEvent.EntityPlaceEvent event) {
        // Non-Level accessors leave the placement untouched.
        if (event.getLevel() instanceof Level level && com.evladex.event.events.common.BlockEvent.PLACE.invoker().placeBlock(
                level,
                event.getPos(),
                event.getState(),
                event.getEntity()
        ).isFalse()) {
            // Any result other than false lets the placement go on unchanged.
            event.setCanceled(true);
        }
    }

    // BrewingRecipesEvent

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(RegisterBrewingRecipesEvent event) {
        // Listeners add their recipes straight to NeoForge's builder; nothing comes back, so this
        // step cannot be cancelled here.
        BrewingRecipesEvent.BUILD.invoker().onBuild(event.getBuilder());
    }

    // ChunkEvent

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void chunkDataLoadEvent(ChunkDataEvent.Load event) {
        // Chunk data events fire on client levels too; only server levels are passed on.
        if (event.getLevel() instanceof ServerLevel level) {
            // The chunk type and the chunk's saved tag data are passed on, so listeners can read
            // back what they stored on save.
            ChunkEvent.LOAD_DATA.invoker().loadData(level, event.getChunk(), event.getType(), event.getData());
        }
    }

    /**
     * Mirror of the load handler: listeners add their own entries to the tag that is written with
     * the chunk, so the load handler can hand them back later.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void chunkDataSaveEvent(ChunkDataEvent.Save event) {
        if (event.getLevel() instanceof ServerLevel level) {
            ChunkEvent.SAVE_DATA.invoker().saveData(level, event.getChunk(), event.getData());
        }
    }

    // CommandEvent

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(RegisterCommandsEvent event) {
        // The command selection tells listeners which environment is registering, such as a
        // dedicated or integrated server, so they can limit commands to one.
        CommandEvent.REGISTRATION.invoker().registration(
                event.getDispatcher(),
                event.getBuildContext(),
                event.getCommandSelection()
        );
    }

    // EntityEvent

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(EntityJoinLevelEvent event) {
        // A false result cancels the join, so the entity is never added to the level; this also
        // fires for entities loaded from disk.
        if (EntityEvent.ADD.invoker().add(event.getEntity(), event.getLevel()).isFalse()) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(EntityLeaveLevelEvent event) {
        // Not cancellable here: listeners are only told which entity left which level.
        EntityEvent.REMOVE.invoker().remove(event.getEntity(), event.getLevel());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(EntityMountEvent event) {
        // isMounting is true for mounting and false for dismounting, so a single false result can
        // block either direction.
        if (EntityEvent.MOUNT.invoker().mount(
                event.getLevel(),
                event.getEntityMounting(),
                event.getEntityBeingMounted(),
                event.isMounting()
        ).isFalse()) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(AnimalTameEvent event) {
        // A false result cancels this taming attempt and the animal stays untamed.
        if (EntityEvent.ANIMAL_TAME.invoker().tame(event.getAnimal(), event.getTamer()).isFalse()) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(LivingHealEvent event) {
        // The context reads and writes the game event, so setAmount changes the heal actually
        // applied.
        EntityEvent.LivingHeal.Context livingHealContext = new EntityEvent.LivingHeal.Context() {
            @Override
            public float getAmount() {
                return event.getAmount();
            }

            @Override
            public void setAmount(float amount) {
                event.setAmount(amount);
            }
        };

        // Because the context wraps the live event, a listener that lowers 4.0 to 2.0 and does not
        // return false makes the entity heal 2.0; a false result cancels the heal whatever amount
        // was set.
        if (EntityEvent.LIVING_HEAL.invoker().heal(event.getEntity(), livingHealContext).isFalse()) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(LivingIncomingDamageEvent event) {
        // Unlike heal, the amount is passed by value, so listeners can read the damage but not
        // change it; a false result cancels it outright.
        if (EntityEvent.LIVING_HURT.invoker().hurt(event.getEntity(), event.getSource(), event.getAmount()).isFalse()) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(LivingDeathEvent event) {
        // A false result cancels the death, which keeps the entity from dying at this point.
        if (EntityEvent.LIVING_DEATH.invoker().death(event.getEntity(), event.getSource()).isFalse()) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(net.neoforged.neoforge.event.entity.EntityEvent.EnteringSection event) {
        // getNewPos and getOldPos are section positions, so these are section indices and not
        // block coordinates: section x 3 covers blocks 48 to 63. The new position is passed before
        // the old one.
        EntityEvent.ENTER_SECTION.invoker().enterSection(
                event.getEntity(),
                event.getNewPos().getX(),
                event.getNewPos().getY(),
                event.getNewPos().getZ(),
                event.getOldPos().getX(),
                event.getOldPos().getY(),
                event.getOldPos().getZ()
        );
    }

    // ExplosionEvent

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(ExplosionEvent.Start event) {
        // A false result cancels the explosion before it breaks blocks or hurts entities.
        if (com.evladex.event.events.common.ExplosionEvent.PRE.invoker().explode(event.getLevel(), event.getExplosion()).isFalse()) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(ExplosionEvent.Detonate event) {
        // Detonate is not cancelled here; listeners receive the level, the explosion and the list
        // of entities it affects.
        com.evladex.event.events.common.ExplosionEvent.DETONATE.invoker().explode(
                event.getLevel(),
                event.getExplosion(),
                event.getAffectedEntities()
        );
    }

    // InteractionEvent

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(PlayerInteractEvent.LeftClickBlock event) {
        // Only the START action is relayed, so one left click yields a single callback and not one
        // per dig phase.
        if (event.getAction() != PlayerInteractEvent.LeftClickBlock.Action.START) return;

        // Left clicks carry no hit vector, so only the clicked position and face are passed.
        InteractionResult result = InteractionEvent.LEFT_CLICK_BLOCK.invoker().click(
                event.getEntity(),
                event.getLevel(),
                event.getHand(),
                event.getPos(),
                event.getFace()
        );

        // PASS leaves the event alone; a result that consumes the action allows block and item
        // use, any other denies both, and the event is cancelled.
        if (result != InteractionResult.PASS) {
            // Example: SUCCESS consumes the action, so both flags become TRUE; FAIL does not, so
            // both become FALSE.
            event.setUseBlock(result.consumesAction() ? TriState.TRUE : TriState.FALSE);
            event.setUseItem(result.consumesAction() ? TriState.TRUE : TriState.FALSE);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(PlayerInteractEvent.RightClickBlock event) {
        // The hit vector holds the exact point clicked on the face, beyond the block position and
        // face.
        InteractionResult result = InteractionEvent.RIGHT_CLICK_BLOCK.invoker().click(
                event.getEntity(),
                event.getLevel(),
                event.getHand(),
                event.getPos(),
                event.getFace(),
                event.getHitVec()
        );

        // Any non-PASS result becomes the cancellation result and cancels the click, so the game
        // returns it; block use is allowed and item use denied for listeners that still see it.
        if (result != InteractionResult.PASS) {
            // For example, a FAIL from a listener becomes the click's result in place of what
            // vanilla would return.
            event.setCancellationResult(result);
            event.setUseBlock(TriState.TRUE);
            event.setUseItem(TriState.FALSE);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(PlayerInteractEvent.RightClickItem event) {
        InteractionResult result = InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(
                event.getEntity(),
                event.getLevel(),
                event.getHand()
        );

        // A non-PASS result is returned to the game as the item use outcome and the event is
        // cancelled.
        if (result != InteractionResult.PASS) {
            // This event has no block or item use flags, so only the result and the cancel are
            // set.
            event.setCancellationResult(result);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(PlayerInteractEvent.EntityInteractSpecific event) {
        // This listener returns the mod's EventResult rather than an InteractionResult, and
        // asMinecraft converts it for the game.
        EventResult result = InteractionEvent.INTERACT_ENTITY.invoker().interact(
                event.getEntity(),
                event.getTarget(),
                event.getHand()
        );

        // An empty result leaves entity interaction to other handlers.
        if (result.isPresent()) {
            event.setCancellationResult(result.asMinecraft());
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(BlockEvent.FarmlandTrampleEvent event) {
        // Non-Level accessors never cancel; a listener result other than PASS cancels the trample.
        if (event.getLevel() instanceof Level level && InteractionEvent.FARMLAND_TRAMPLE.invoker().trample(
                level,
                event.getPos(),
                event.getState(),
                event.getFallDistance(),
                event.getEntity()
        ) != InteractionResult.PASS) {
            // Cancelling keeps the farmland from turning into dirt.
            event.setCanceled(true);
        }
    }

    // LifecycleEvent

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(ServerAboutToStartEvent event) {
        // The five server handlers here run in the server's own order: about to start, starting
        // and started on launch, then stopping and stopped on shutdown.
        LifecycleEvent.SERVER_BEFORE_START.invoker().stateChanged(event.getServer());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(ServerStartingEvent event) {
        LifecycleEvent.SERVER_STARTING.invoker().stateChanged(event.getServer());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(ServerStartedEvent event) {
        LifecycleEvent.SERVER_STARTED.invoker().stateChanged(event.getServer());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(ServerStoppingEvent event) {
        LifecycleEvent.SERVER_STOPPING.invoker().stateChanged(event.getServer());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(ServerStoppedEvent event) {
        // Runs after shutdown has finished, last of the five.
        LifecycleEvent.SERVER_STOPPED.invoker().stateChanged(event.getServer());
    }

    /**
     * Without a player the data packs are synced to everyone, which NeoForge does after a reload.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(OnDatapackSyncEvent event) {
        // A non-null player means a single player is receiving data on login, which is not a
        // reload and is skipped.
        if (event.getPlayer() == null) {
            LifecycleEvent.SERVER_RELOAD.invoker().reload(event.getPlayerList().getServer());
        }
    }

    // LifecycleEvent - Level

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(LevelEvent.Load event) {
        // Level load, unload and save fire for client levels too; only server levels are relayed.
        if (event.getLevel() instanceof ServerLevel level) {
            // Each server level fires on its own, so a server with three dimensions fires this
            // three times; the owning server is read from the level.
            LifecycleEvent.SERVER_LEVEL_LOAD.invoker().stateChanged(level.getServer(), level);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(LevelEvent.Unload event) {
        if (event.getLevel() instanceof ServerLevel level) {
            // Fires per server level as it unloads, for example on shutdown.
            LifecycleEvent.SERVER_LEVEL_UNLOAD.invoker().stateChanged(level.getServer(), level);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(LevelEvent.Save event) {
        if (event.getLevel() instanceof ServerLevel level) {
            // Fires per server level each time it is saved, such as on autosave or shutdown.
            LifecycleEvent.SERVER_LEVEL_SAVE.invoker().stateChanged(level.getServer(), level);
        }
    }

    // PlayerEvent

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(PlayerEvent.PlayerLoggedInEvent event) {
        // Unlike clone or respawn, no server-player check is made; the event's player is passed as
        // is.
        com.evladex.event.events.common.PlayerEvent.JOIN.invoker().join(event.getEntity());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(PlayerEvent.PlayerLoggedOutEvent event) {
        // Fires when the player disconnects; the event's player is passed unchanged.
        com.evladex.event.events.common.PlayerEvent.QUIT.invoker().quit(event.getEntity());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(PlayerEvent.Clone event) {
        // Both players must be server players; the flag is true when the clone is not from a
        // death, such as returning from the End.
        if (event.getOriginal() instanceof ServerPlayer oldPlayer && event.getEntity() instanceof ServerPlayer newPlayer) {
            com.evladex.event.events.common.PlayerEvent.CLONE.invoker().clone(oldPlayer, newPlayer, !event.isWasDeath());
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // isEndConquered is true when the respawn follows leaving the End through its exit
            // portal rather than a death.
            com.evladex.event.events.common.PlayerEvent.RESPAWN.invoker().respawn(player, event.isEndConquered(), player.getRemovalReason());
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(AdvancementEvent.AdvancementEarnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Only server players are relayed; the advancement holder is passed as the event gives
            // it.
            com.evladex.event.events.common.PlayerEvent.ADVANCEMENT.invoker().award(player, event.getAdvancement());
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(ItemTossEvent event) {
        // The second argument is the tossed item entity, so listeners see the dropped stack as it
        // exists in the world; the toss itself is not cancelled here.
        com.evladex.event.events.common.PlayerEvent.DROP_ITEM.invoker().drop(event.getPlayer(), event.getEntity());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(AttackEntityEvent event) {
        // The hand passed is the one in use, which may not be the one swinging; the last argument
        // is always null here.
        EventResult result = com.evladex.event.events.common.PlayerEvent.ATTACK_ENTITY.invoker().attack(
                event.getEntity(),
                event.getEntity().level(),
                event.getTarget(),
                event.getEntity().getUsedItemHand(),
                null
        );
        if (result.isFalse()) {
            // A false result cancels the attack, so no damage is dealt to the target.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // getFrom and getTo are dimension keys, not level objects, so listeners compare keys
            // such as the overworld's.
            com.evladex.event.events.common.PlayerEvent.CHANGE_DIMENSION.invoker().change(player, event.getFrom(), event.getTo());
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(PlayerContainerEvent.Open event) {
        // getContainer is the menu being opened for this player.
        com.evladex.event.events.common.PlayerEvent.OPEN_MENU.invoker().open(event.getEntity(), event.getContainer());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(PlayerContainerEvent.Close event) {
        // The menu arrives here again when the player closes it.
        com.evladex.event.events.common.PlayerEvent.CLOSE_MENU.invoker().close(event.getEntity(), event.getContainer());
    }

    // TickEvent

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(ServerTickEvent.Pre event) {
        // Pre runs at the start of each server tick, normally 20 times a second; the Post handler
        // below runs at its end.
        com.evladex.event.events.common.TickEvent.SERVER_PRE.invoker().tick(event.getServer());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(ServerTickEvent.Post event) {
        com.evladex.event.events.common.TickEvent.SERVER_POST.invoker().tick(event.getServer());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(LevelTickEvent.Pre event) {
        // Server level listeners get only server levels.
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            // Runs once per server level each tick, so three dimensions mean three calls per tick.
            com.evladex.event.events.common.TickEvent.SERVER_LEVEL_PRE.invoker().tick(serverLevel);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(LevelTickEvent.Post event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            com.evladex.event.events.common.TickEvent.SERVER_LEVEL_POST.invoker().tick(serverLevel);
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(PlayerTickEvent.Pre event) {
        // Player ticks fire on both the client and the server; no side check is made, so listeners
        // may get either kind of player.
        com.evladex.event.events.common.TickEvent.PLAYER_PRE.invoker().tick(event.getEntity());
    }

    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void event(PlayerTickEvent.Post event) {
        // Post runs after the player's own tick logic, Pre before it.
        com.evladex.event.events.common.TickEvent.PLAYER_POST.invoker().tick(event.getEntity());
    }

    /**
     * Mod-bus listeners: common setup, and the payload types collected by NetworkManagerImpl.
     */
    public static class ModBasedEventHandler {
        @SubscribeEvent(priority = EventPriority.HIGH)
        public static void event(FMLCommonSetupEvent event) {
            // Runs the common setup listeners when NeoForge reaches its common setup phase.
            LifecycleEvent.SETUP.invoker().run();
        }

        @SubscribeEvent
        public static void event(RegisterPayloadHandlersEvent event) {
            // Handing the event over lets the payload registrations queued in NetworkManagerImpl
            // run against NeoForge's registrar now.
            NetworkManagerImpl.registerPayloads(event);
        }
    }
}
