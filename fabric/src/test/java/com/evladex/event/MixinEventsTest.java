/*
 * Starts the mod through FabricHost with a client, a server world and a joined player, then for
 * each event calls the game method that fires it and records what the listener receives. Each test
 * registers a listener, acts, and compares both the recorded arguments and the game's result. This
 * shows what each event passes and how a listener's return value or context changes the outcome.
 * Listeners pick out the test's own objects, such as the refused animal, so their decision applies
 * only to those. animal() makes a bare TamableAnimal in the player's level for the entity tests.
 */
package com.evladex.event;

import com.evladex.event.events.client.ClientCommandEvent;
import com.evladex.event.events.client.ClientPlayerEvent;
import com.evladex.event.events.common.ChunkEvent;
import com.evladex.event.events.common.EntityEvent;
import com.evladex.event.events.common.InteractionEvent;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import host.FabricHost;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.chunk.status.ChunkType;
import net.minecraft.world.level.chunk.storage.RegionStorageInfo;
import net.minecraft.world.level.chunk.storage.SerializableChunkData;
import net.minecraft.world.level.entity.TransientEntitySectionManager;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The mod started by the stand-in Fabric host on a client, with a player in a world; each event is fired by the
 * mixin in the game method that the test runs.
 */
class MixinEventsTest {
    @TempDir
    static Path gameDir;
    static Minecraft client;
    static ServerPlayer player;

    @BeforeAll
    static void start() {
        FabricLoaderImpl.INSTANCE.setConfigDir(gameDir.resolve("config"));
        client = new Minecraft(gameDir.toFile());
        FabricHost.start(false);
        // startServer creates the world and join puts the client in it; the returned ServerPlayer
        // is kept as player, while client.player is the client-side player.
        player = FabricHost.join(FabricHost.startServer(gameDir.resolve("saves/world"), client), client);
    }

    private static TamableAnimal animal() {
        // The empty class body makes an anonymous subclass of TamableAnimal; the entity type
        // carries only its mob category.
        return new TamableAnimal(new EntityType<>(null, MobCategory.CREATURE, null), player.level()) {
        };
    }

    @Test
    void blockListenerSetsTheDamageTheShieldTakesOff() {
        ItemStack shield = new ItemStack(new Item(new Item.Properties()));
        shield.set(DataComponents.BLOCKS_ATTACKS, new BlocksAttacks(0.25F, 1.0F, List.of(new BlocksAttacks.DamageReduction(90.0F, 0.0F, 1.0F))));
        // The shield is held and in use, so the next hit goes through blocking.
        player.setItemInHand(InteractionHand.OFF_HAND, shield);
        player.startUsingItem(InteractionHand.OFF_HAND);
        DamageSource source = new DamageSource("mob");
        List<Object> seen = new ArrayList<>();
        EntityEvent.ON_BLOCK.register((entity, damageSource, stack, context) -> {
            seen.addAll(List.of(entity, damageSource, stack, context.getOriginalDamageAmount()));
            // The listener overrides the blocked amount, so applyItemBlocking returns 2.5 for the
            // 6.0 hit whatever the shield's own reduction gives.
            context.setBlockedDamage(2.5F);
            // Read after the change, this reports true: the shield still takes damage.
            seen.add(context.isShieldTakingDamage());
        });
        assertEquals(2.5F, player.applyItemBlocking(player.level(), source, 6.0F));
        assertEquals(List.of(player, source, shield, 6.0F, true), seen);
    }

    @Test
    void blockDisableListenerSetsTheShieldCooldown() {
        ItemStack shield = new ItemStack(new Item(new Item.Properties()));
        List<Object> seen = new ArrayList<>();
        EntityEvent.ON_BLOCK_DISABLE.register((entity, stack, context) -> {
            // The event offers a default of 100 ticks; the listener sets the cooldown to 4 ticks.
            seen.addAll(List.of(entity, stack, context.getDefaultCooldownTicks()));
            context.setCooldownTicks(4);
        });
        new BlocksAttacks(0.25F, 1.0F, List.of()).disable(player.level(), player, 5.0F, shield);
        assertEquals(List.of(player, shield, 100), seen);
        // One tick into the four-tick cooldown, three quarters of it are left.
        assertEquals(0.75F, player.getCooldowns().getCooldownPercent(shield, 1.0F));
    }

    @Test
    void livingHurtListenerSeesTheClientHurtAndItsFalseResultReturnsFalse() {
        DamageSource source = new DamageSource("arrow");
        List<Object> seen = new ArrayList<>();
        EntityEvent.LIVING_HURT.register((entity, damageSource, amount) -> {
            seen.addAll(List.of(entity, damageSource, amount));
            // interruptFalse makes hurtClient return false; the amount passed to the listener is
            // 0.0.
            return EventResult.interruptFalse();
        });
        assertFalse(client.player.hurtClient(source));
        assertEquals(List.of(client.player, source, 0.0F), seen);
    }

    @Test
    void mountListenerSeesStartRidingAndAFalseResultRefusesTheRide() {
        TamableAnimal rider = animal();
        TamableAnimal refused = animal();
        TamableAnimal ridden = animal();
        List<Object> seen = new ArrayList<>();
        EntityEvent.MOUNT.register((level, mounting, beingMounted, isMounting) -> {
            seen.addAll(List.of(level, mounting, beingMounted, isMounting));
            return beingMounted == refused ? EventResult.interruptFalse() : EventResult.pass();
        });
        // Mounting fires with isMounting true; the refused mount fails, while the other one
        // succeeds and becomes the vehicle.
        assertFalse(rider.startRiding(refused, false, false));
        assertTrue(rider.startRiding(ridden, false, false));
        assertSame(ridden, rider.getVehicle());
        // One event per startRiding call, in call order.
        assertEquals(List.of(player.level(), rider, refused, true, player.level(), rider, ridden, true), seen);
    }

    @Test
    void mountListenerSeesRemoveVehicleAndAFalseResultKeepsTheVehicle() {
        TamableAnimal rider = animal();
        TamableAnimal kept = animal();
        TamableAnimal other = animal();
        TamableAnimal left = animal();
        rider.startRiding(kept, false, false);
        other.startRiding(left, false, false);
        List<Object> seen = new ArrayList<>();
        EntityEvent.MOUNT.register((level, mounting, beingMounted, isMounting) -> {
            seen.addAll(List.of(level, mounting, beingMounted, isMounting));
            return beingMounted == kept ? EventResult.interruptFalse() : EventResult.pass();
        });
        // removeVehicle fires MOUNT with isMounting false; refusing it for kept keeps the rider
        // on, while other leaves left.
        rider.removeVehicle();
        other.removeVehicle();
        assertSame(kept, rider.getVehicle());
        assertNull(other.getVehicle());
        assertEquals(List.of(player.level(), rider, kept, false, player.level(), other, left, false), seen);
    }

    @Test
    void loadDataListenerGetsTheChunkReadFromItsData() {
        ChunkPos pos = new ChunkPos(2, -3);
        SerializableChunkData data = new SerializableChunkData(pos);
        List<Object> seen = new ArrayList<>();
        ChunkEvent.LOAD_DATA.register((level, chunk, type, chunkData) -> seen.addAll(List.of(level, chunk, type, chunkData)));
        // Reading the data fires LOAD_DATA with the level, the ProtoChunk returned here, the
        // PROTOCHUNK type and the same data object.
        ProtoChunk chunk = data.read(player.level(), new PoiManager(), new RegionStorageInfo("world", player.level().dimension(), "chunk"), pos);
        assertEquals(List.of(player.level(), chunk, ChunkType.PROTOCHUNK, data), seen);
    }

    @Test
    void tameListenerSeesTheTamingAndAFalseResultLeavesTheAnimalUntamed() {
        TamableAnimal refused = animal();
        TamableAnimal tamed = animal();
        List<Object> seen = new ArrayList<>();
        EntityEvent.ANIMAL_TAME.register((animal, tamer) -> {
            seen.addAll(List.of(animal, tamer));
            return animal == refused ? EventResult.interruptFalse() : EventResult.pass();
        });
        // The listener refuses the first animal only, so it stays untamed while the second is
        // tamed.
        refused.tame(player);
        tamed.tame(player);
        assertFalse(refused.isTame());
        assertTrue(tamed.isTame());
        assertEquals(List.of(refused, player, tamed, player), seen);
    }

    @Test
    void enterSectionListenerGetsTheNewAndThePreviousSection() {
        TamableAnimal animal = animal();
        // Added to a section manager, so position changes are tracked by section.
        new TransientEntitySectionManager<Entity>().addEntity(animal);
        List<Object> seen = new ArrayList<>();
        EntityEvent.ENTER_SECTION.register((entity, x, y, z, prevX, prevY, prevZ) -> seen.addAll(List.of(entity, x, y, z, prevX, prevY, prevZ)));
        // Sections are 16 blocks wide, so 40, -20, 3 lies in section 2, -2, 0; the move from
        // section 0, 0, 0 fires once.
        animal.absSnapTo(40.0, -20.0, 3.0, 0.0F, 0.0F);
        // 41, -21, 4 is in the same section 2, -2, 0, so no second event is recorded.
        animal.absSnapTo(41.0, -21.0, 4.0, 0.0F, 0.0F);
        assertEquals(List.of(animal, 2, -2, 0, 0, 0, 0), seen);
    }

    @Test
    void interactEntityListenerSeesTheClientsInteractionAndItsFalseResultFailsIt() {
        TamableAnimal refused = animal();
        TamableAnimal used = animal();
        List<Object> seen = new ArrayList<>();
        InteractionEvent.INTERACT_ENTITY.register((interacting, target, hand) -> {
            seen.addAll(List.of(interacting, target, hand));
            return target == refused ? EventResult.interruptFalse() : EventResult.pass();
        });
        // Interaction from the client's game mode: a false result gives FAIL, a pass leaves PASS.
        MultiPlayerGameMode gameMode = new MultiPlayerGameMode(client.getConnection());
        assertEquals(InteractionResult.FAIL, gameMode.interact(client.player, refused, InteractionHand.MAIN_HAND));
        assertEquals(InteractionResult.PASS, gameMode.interact(client.player, used, InteractionHand.MAIN_HAND));
        assertEquals(List.of(client.player, refused, InteractionHand.MAIN_HAND, client.player, used, InteractionHand.MAIN_HAND), seen);
    }

    @Test
    void fovModifierListenerSetsTheModifierThePlayerGets() {
        List<Object> seen = new ArrayList<>();
        ClientPlayerEvent.FOV_MODIFIER.register((localPlayer, fovEffectScale, context) -> {
            seen.addAll(List.of(localPlayer, fovEffectScale, context.getOriginalFovModifier()));
            // The original modifier is 1.0; the one set here is what getFieldOfViewModifier
            // returns, with 0.5 seen as the effect scale.
            context.setNewFovModifier(1.25F);
        });
        assertEquals(1.25F, client.player.getFieldOfViewModifier(true, 0.5F));
        assertEquals(List.of(client.player, 0.5F, 1.0F), seen);
    }

    @Test
    @SuppressWarnings("unchecked")
    void clientCommandRunsWithFabricsSourceAsClientCommandSourceStack() throws CommandSyntaxException {
        List<LocalPlayer> players = new ArrayList<>();
        // The dispatcher is cast to the mod's ClientCommandSourceStack type; "whoami" records the
        // player that the source reports.
        ClientCommandEvent.REGISTRATION.register((dispatcher, context) -> ((CommandDispatcher<ClientCommandEvent.ClientCommandSourceStack>) dispatcher)
                .register(LiteralArgumentBuilder.<ClientCommandEvent.ClientCommandSourceStack>literal("whoami").executes(command -> {
                    players.add(command.getSource().configapi$getPlayer());
                    return 1;
                })));
        // Fabric's part: the client commands are registered on a dispatcher of its own, and one typed in chat runs
        // there with Fabric's source.
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
        // The command runs with a ClientSource, which is Fabric's source type, yet
        // configapi$getPlayer on it must give client.player.
        dispatcher.execute("whoami", new ClientSource(client));
        assertEquals(List.of(client.player), players);
    }

    /** Fabric's source of client commands (in the game, the client's suggestion provider answers to it). */
    private record ClientSource(Minecraft client) implements FabricClientCommandSource {
        /**
         * Feedback and errors are dropped; the test only checks the player.
         */
        @Override
        public void sendFeedback(Component message) {
        }

        @Override
        public void sendError(Component message) {
        }

        @Override
        public Minecraft getClient() {
            return this.client;
        }

        /**
         * Each getter reads the live client, so it reflects the current player and level.
         */
        @Override
        public LocalPlayer getPlayer() {
            return this.client.player;
        }

        @Override
        public Vec3 getPosition() {
            return this.client.player.position();
        }

        @Override
        public Vec2 getRotation() {
            // Vec2 holds the x rotation first, then the y rotation.
            return new Vec2(this.client.player.getXRot(), this.client.player.getYRot());
        }

        @Override
        public ClientLevel getLevel() {
            return this.client.level;
        }
    }
}
