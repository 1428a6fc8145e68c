/*
 * Bridges Forge game events to this library's own event invokers, with every handler subscribed at
 * priority 80. A handler that returns boolean cancels the Forge event by returning true, based on
 * its listener's result: a false EventResult, or an InteractionResult other than PASS. Many
 * handlers only forward server-side objects (ServerPlayer, ServerLevel, Level) and silently skip
 * the others, and those skipped cases never cancel. The nested class holds the handler for the
 * mod-bus setup event.
 */
package com.evladex.event;

import com.evladex.event.events.common.BrewingRecipesEvent;
import com.evladex.event.events.common.ChunkEvent;
import com.evladex.event.events.common.CommandEvent;
import com.evladex.event.events.common.EntityEvent;
import com.evladex.event.events.common.InteractionEvent;
import com.evladex.event.events.common.LifecycleEvent;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.util.Result;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.brewing.BrewingRecipeRegisterEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.AnimalTameEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ChunkDataEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Only static handlers are used, so the private constructor stops instances from being created.
 */
public final class EventHandlerImplCommon {
    private EventHandlerImplCommon() {
    }

    // BlockEvent
    @SubscribeEvent(priority = 80)
    public static boolean event(BlockEvent.BreakEvent event) {
        // A break by a non-server player, or in a level accessor that is not a Level, reaches no
        // listeners and is never cancelled.
        if (event.getPlayer() instanceof ServerPlayer player && event.getLevel() instanceof Level level) {
            if (com.evladex.event.events.common.BlockEvent.BREAK.invoker().breakBlock(
                    level,
                    event.getPos(),
                    event.getState(),
                    player
            ).isFalse()) {
                // A false result from the listeners cancels the block break.
                return true;
            }
        }

        return false;
    }

    @SubscribeEvent(priority = 80)
    public static boolean event(BlockEvent.EntityPlaceEvent event) {
        // The placing entity is passed as given, which can be any entity and not just a player. A
        // false result cancels the placement, and a non-Level accessor never cancels.
        if (event.getLevel() instanceof Level level) {
            return com.evladex.event.events.common.BlockEvent.PLACE.invoker().placeBlock(
                    level,
                    event.getPos(),
                    event.getState(),
                    event.getEntity()
            ).isFalse();
        }

        return false;
    }

    // BrewingRecipesEvent

    @SubscribeEvent(priority = 80)
    public static void event(BrewingRecipeRegisterEvent event) {
        // Listeners receive Forge's builder directly, so any recipes they add go into the real
        // brewing registry.
        BrewingRecipesEvent.BUILD.invoker().onBuild(event.getBuilder());
    }

    // ChunkEvent

    @SubscribeEvent(priority = 80)
    public static void chunkDataLoadEvent(ChunkDataEvent.Load event) {
        // Chunk data events from non-server levels are ignored. The data tag is passed through
        // as-is, so listeners read the loaded NBT or write into the NBT being saved.
        if (event.getLevel() instanceof ServerLevel level) {
            ChunkEvent.LOAD_DATA.invoker().loadData(level, event.getChunk(), event.getStatus(), event.getData());
        }
    }

    @SubscribeEvent(priority = 80)
    public static void chunkDataSaveEvent(ChunkDataEvent.Save event) {
        if (event.getLevel() instanceof ServerLevel level) {
            ChunkEvent.SAVE_DATA.invoker().saveData(level, event.getChunk(), event.getData());
        }
    }

    // CommandEvent

    @SubscribeEvent(priority = 80)
    public static void event(RegisterCommandsEvent event) {
        // Dispatcher, build context and command selection are forwarded together, so listeners can
        // see whether the commands are for a dedicated or an integrated server.
        CommandEvent.REGISTRATION.invoker().registration(
                event.getDispatcher(),
                event.getBuildContext(),
                event.getCommandSelection()
        );
    }

    // EntityEvent

    @SubscribeEvent(priority = 80)
    public static boolean event(EntityJoinLevelEvent event) {
        // A false result cancels the entity joining the level.
        return EntityEvent.ADD.invoker().add(
                event.getEntity(),
                event.getLevel()
        ).isFalse();
    }

    @SubscribeEvent(priority = 80)
    public static void event(EntityLeaveLevelEvent event) {
        // The result is not used, so leaving a level cannot be cancelled from here.
        EntityEvent.REMOVE.invoker().remove(
                event.getEntity(),
                event.getLevel()
        );
    }

    @SubscribeEvent(priority = 80)
    public static boolean event(EntityMountEvent event) {
        // The same invoker handles mounting and dismounting, told apart by the final flag (true
        // when mounting). A false result cancels either one.
        return EntityEvent.MOUNT.invoker().mount(
                event.getLevel(),
                event.getEntityMounting(),
                event.getEntityBeingMounted(),
                event.isMounting()
        ).isFalse();
    }

    @SubscribeEvent(priority = 80)
    public static boolean event(AnimalTameEvent event) {
        // A false result cancels the taming.
        return EntityEvent.ANIMAL_TAME.invoker().tame(
                event.getAnimal(),
                event.getTamer()
        ).isFalse();
    }

    @SubscribeEvent(priority = 80)
    public static boolean event(LivingHealEvent event) {
        // The context reads from and writes to the Forge event directly, so an amount set by one
        // listener is seen by later listeners and becomes the amount actually healed.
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

        // A false result cancels the heal entirely, whatever amount was set.
        return EntityEvent.LIVING_HEAL.invoker().heal(event.getEntity(), livingHealContext).isFalse();
    }

    @SubscribeEvent(priority = 80)
    public static boolean event(LivingHurtEvent event) {
        // The damage amount is passed by value, so listeners can cancel the hurt through a false
        // result but cannot change the amount here.
        return EntityEvent.LIVING_HURT.invoker().hurt(
                event.getEntity(),
                event.getSource(),
                event.getAmount()
        ).isFalse();
    }

    @SubscribeEvent(priority = 80)
    public static boolean event(LivingDeathEvent event) {
        // A false result cancels the death.
        return EntityEvent.LIVING_DEATH.invoker().death(
                event.getEntity(),
                event.getSource()
        ).isFalse();
    }

    /**
     * The new section coordinates come first, then the old ones.
     */
    @SubscribeEvent(priority = 80)
    public static void event(net.minecraftforge.event.entity.EntityEvent.EnteringSection event) {
        // The positions are section positions, so the six ints are section indices and not block
        // coordinates.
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

    @SubscribeEvent(priority = 80)
    public static boolean event(ExplosionEvent.Start event) {
        // Only the start of an explosion can be cancelled; a false result stops it.
        return com.evladex.event.events.common.ExplosionEvent.PRE.invoker().explode(
                event.getLevel(),
                event.getExplosion()
        ).isFalse();
    }

    @SubscribeEvent(priority = 80)
    public static void event(ExplosionEvent.Detonate event) {
        // Detonation is not cancellable here. Listeners receive the event's list of affected
        // entities.
        com.evladex.event.events.common.ExplosionEvent.DETONATE.invoker().explode(
                event.getLevel(),
                event.getExplosion(),
                event.getAffectedEntities()
        );
    }

    // InteractionEvent

    @SubscribeEvent(priority = 80)
    public static boolean event(PlayerInteractEvent.LeftClickBlock event) {
        // Only the START action reaches listeners; other left-click actions on the same block pass
        // through uncancelled.
        if (event.getAction() != PlayerInteractEvent.LeftClickBlock.Action.START) return false;

        InteractionResult result = InteractionEvent.LEFT_CLICK_BLOCK.invoker().click(
                event.getEntity(),
                event.getLevel(),
                event.getHand(),
                event.getPos(),
                event.getFace()
        );

        // A result that consumes the action allows both block and item use, while any other
        // non-PASS result denies both. In either case the click is cancelled.
        if (result != InteractionResult.PASS) {
            event.setUseBlock(result.consumesAction() ? Result.ALLOW : Result.DENY);
            event.setUseItem(result.consumesAction() ? Result.ALLOW : Result.DENY);
            return true;
        }

        return false;
    }

    @SubscribeEvent(priority = 80)
    public static boolean event(PlayerInteractEvent.RightClickBlock event) {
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
            event.setCancellationResult(result);
            event.setUseBlock(Result.ALLOW);
            event.setUseItem(Result.DENY);
            return true;
        }

        return false;
    }

    @SubscribeEvent(priority = 80)
    public static boolean event(PlayerInteractEvent.RightClickItem event) {
        InteractionResult result = InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(
                event.getEntity(),
                event.getLevel(),
                event.getHand()
        );

        if (result != InteractionResult.PASS) {
            // A non-PASS result becomes the value the game returns for the cancelled item use.
            event.setCancellationResult(result);
            return true;
        }

        return false;
    }

    @SubscribeEvent(priority = 80)
    public static boolean event(PlayerInteractEvent.EntityInteractSpecific event) {
        // Only the specific entity interaction is forwarded. The listener's result uses this
        // library's EventResult and not InteractionResult.
        EventResult result = InteractionEvent.INTERACT_ENTITY.invoker().interact(
                event.getEntity(),
                event.getTarget(),
                event.getHand()
        );
        
        // An absent result leaves the interaction untouched. A present one is converted to its
        // Minecraft form and returned by the game through the cancellation.
        if (result.isPresent()) {
            event.setCancellationResult(result.asMinecraft());
            return true;
        }

        return false;
    }

    @SubscribeEvent(priority = 80)
    public static boolean event(BlockEvent.FarmlandTrampleEvent event) {
        // Non-Level accessors never cancel; any result other than PASS returns true and cancels
        // the trample, PASS lets it proceed.
        return event.getLevel() instanceof Level level && InteractionEvent.FARMLAND_TRAMPLE.invoker().trample(
                level,
                event.getPos(),
                event.getState(),
                event.getFallDistance(),
                event.getEntity()
        ) != InteractionResult.PASS;
    }

    // LifecycleEvent

    @SubscribeEvent(priority = 80)
    public static void event(ServerAboutToStartEvent event) {
        // Each server lifecycle stage maps to its own invoker, with the MinecraftServer as the
        // only argument.
        LifecycleEvent.SERVER_BEFORE_START.invoker().stateChanged(event.getServer());
    }

    @SubscribeEvent(priority = 80)
    public static void event(ServerStartingEvent event) {
        LifecycleEvent.SERVER_STARTING.invoker().stateChanged(event.getServer());
    }

    @SubscribeEvent(priority = 80)
    public static void event(ServerStartedEvent event) {
        LifecycleEvent.SERVER_STARTED.invoker().stateChanged(event.getServer());
    }

    @SubscribeEvent(priority = 80)
    public static void event(ServerStoppingEvent event) {
        LifecycleEvent.SERVER_STOPPING.invoker().stateChanged(event.getServer());
    }

    @SubscribeEvent(priority = 80)
    public static void event(ServerStoppedEvent event) {
        LifecycleEvent.SERVER_STOPPED.invoker().stateChanged(event.getServer());
    }

    @SubscribeEvent(priority = 80)
    public static void event(OnDatapackSyncEvent event) {
        // A null player means the data packs were reloaded for everyone, as by the reload command.
        if (event.getPlayer() == null) {
            // A sync sent to a single player, for example on login, never reaches SERVER_RELOAD.
            LifecycleEvent.SERVER_RELOAD.invoker().reload(event.getPlayerList().getServer());
        }
    }

    // LifecycleEvent - Level -------------------------------------------------------------------------------------------------------------

    @SubscribeEvent(priority = 80)
    public static void event(LevelEvent.Load event) {
        // Level load, unload and save reach listeners only for server levels. The server comes
        // from the same level object that is passed next to it.
        if (event.getLevel() instanceof ServerLevel level) {
            LifecycleEvent.SERVER_LEVEL_LOAD.invoker().stateChanged(event.getLevel().getServer(), level);
        }
    }

    @SubscribeEvent(priority = 80)
    public static void event(LevelEvent.Unload event) {
        if (event.getLevel() instanceof ServerLevel level) {
            LifecycleEvent.SERVER_LEVEL_UNLOAD.invoker().stateChanged(event.getLevel().getServer(), level);
        }
    }

    @SubscribeEvent(priority = 80)
    public static void event(LevelEvent.Save event) {
        if (event.getLevel() instanceof ServerLevel level) {
            LifecycleEvent.SERVER_LEVEL_SAVE.invoker().stateChanged(event.getLevel().getServer(), level);
        }
    }

    // PlayerEvent

    @SubscribeEvent(priority = 80)
    public static void event(PlayerEvent.PlayerLoggedInEvent event) {
        // Login and logout are forwarded for every player without a type check, and they cannot be
        // cancelled.
        com.evladex.event.events.common.PlayerEvent.JOIN.invoker().join(event.getEntity());
    }

    @SubscribeEvent(priority = 80)
    public static void event(PlayerEvent.PlayerLoggedOutEvent event) {
        com.evladex.event.events.common.PlayerEvent.QUIT.invoker().quit(event.getEntity());
    }

    @SubscribeEvent(priority = 80)
    public static void event(PlayerEvent.Clone event) {
        // Both the old and the new player must be server players. The third argument is the
        // negation of the death flag, so a clone caused by dying passes false.
        if (event.getOriginal() instanceof ServerPlayer oldPlayer && event.getEntity() instanceof ServerPlayer newPlayer) {
            com.evladex.event.events.common.PlayerEvent.CLONE.invoker().clone(
                    oldPlayer,
                    newPlayer,
                    !event.isWasDeath()
            );
        }
    }

    @SubscribeEvent(priority = 80)
    public static void event(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The removal reason is read from the respawned player entity that the event carries.
            com.evladex.event.events.common.PlayerEvent.RESPAWN.invoker().respawn(
                    player,
                    event.isEndConquered(),
                    event.getEntity().getRemovalReason()
            );
        }
    }

    @SubscribeEvent(priority = 80)
    public static void event(AdvancementEvent.AdvancementEarnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Non-server players earning an advancement are skipped.
            com.evladex.event.events.common.PlayerEvent.ADVANCEMENT.invoker().award(
                    player,
                    event.getAdvancement()
            );
        }
    }

    @SubscribeEvent(priority = 80)
    public static void event(ItemTossEvent event) {
        // The dropped item entity is passed along with the player, and the toss cannot be
        // cancelled here.
        com.evladex.event.events.common.PlayerEvent.DROP_ITEM.invoker().drop(
                event.getPlayer(),
                event.getEntity()
        );
    }

    @SubscribeEvent(priority = 80)
    public static boolean event(AttackEntityEvent event) {
        // The level and hand come from the attacking player; the hand is the one reported by
        // getUsedItemHand. The final argument is passed as null.
        EventResult result = com.evladex.event.events.common.PlayerEvent.ATTACK_ENTITY.invoker().attack(
                event.getEntity(),
                event.getEntity().level(),
                event.getTarget(),
                event.getEntity().getUsedItemHand(),
                null
        );
        // Return if player attacking an entity should be canceled
        if (result.isFalse()) return true;
        return false;
    }

    @SubscribeEvent(priority = 80)
    public static void event(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // The from and to arguments are the dimension keys taken from the event.
            com.evladex.event.events.common.PlayerEvent.CHANGE_DIMENSION.invoker().change(
                    player,
                    event.getFrom(),
                    event.getTo()
            );
        }
    }

    @SubscribeEvent(priority = 80)
    public static void event(PlayerContainerEvent.Open event) {
        // Opening and closing a container menu are forwarded with the player and the menu, and
        // neither can be cancelled.
        com.evladex.event.events.common.PlayerEvent.OPEN_MENU.invoker().open(event.getEntity(), event.getContainer());
    }

    @SubscribeEvent(priority = 80)
    public static void event(PlayerContainerEvent.Close event) {
        com.evladex.event.events.common.PlayerEvent.CLOSE_MENU.invoker().close(event.getEntity(), event.getContainer());
    }

    // TickEvent

    // Server

    @SubscribeEvent(priority = 80)
    public static void serverTickPreEvent(TickEvent.ServerTickEvent.Pre event) {
        // Server ticks are split into pre and post invokers that match Forge's Pre and Post
        // events.
        com.evladex.event.events.common.TickEvent.SERVER_PRE.invoker().tick(event.server());
    }

    @SubscribeEvent(priority = 80)
    public static void serverTickPostEvent(TickEvent.ServerTickEvent.Post event) {
        com.evladex.event.events.common.TickEvent.SERVER_POST.invoker().tick(event.server());
    }

    // Server Level

    @SubscribeEvent(priority = 80)
    public static void levelTickPreEvent(TickEvent.LevelTickEvent.Pre event) {
        // Client levels and any level that is not a ServerLevel return early, so level tick
        // listeners only ever see server levels.
        if (event.level().isClientSide() || !(event.level() instanceof ServerLevel serverLevel)) return;

        com.evladex.event.events.common.TickEvent.SERVER_LEVEL_PRE.invoker().tick(serverLevel);
    }

    @SubscribeEvent(priority = 80)
    public static void levelTickPostEvent(TickEvent.LevelTickEvent.Post event) {
        if (event.level().isClientSide() || !(event.level() instanceof ServerLevel serverLevel)) return;

        com.evladex.event.events.common.TickEvent.SERVER_LEVEL_POST.invoker().tick(serverLevel);
    }

    // Player

    @SubscribeEvent(priority = 80)
    public static void playerTickPreEvent(TickEvent.PlayerTickEvent.Pre event) {
        // Player ticks are forwarded for every player without a side check, so these listeners can
        // run for client players too.
        com.evladex.event.events.common.TickEvent.PLAYER_PRE.invoker().tick(event.player());
    }

    @SubscribeEvent(priority = 80)
    public static void playerTickPostEvent(TickEvent.PlayerTickEvent.Post event) {
        com.evladex.event.events.common.TickEvent.PLAYER_POST.invoker().tick(event.player());
    }

    /**
     * FMLCommonSetupEvent is a mod-bus lifecycle event, so its handler lives in this separate
     * nested class and not among the game-bus handlers above.
     */
    public static class ModEventBusEvents {
        @SubscribeEvent(priority = 80)
        public static void event(FMLCommonSetupEvent event) {
            // SETUP listeners take no arguments; they run once when Forge fires the common setup.
            LifecycleEvent.SETUP.invoker().run();
        }
    }
}
