/*
 * Tests HolderHelper.getHolder against a one-entry registry held in memory, and tests how
 * TagUtilities forms tag ids. The first test registers one string, binds it to a mod tag, and
 * looks it up through a level and through the RegistryAccess directly; it also checks that a
 * missing entry or registry throws. The second test checks that configTag and customTag do not use
 * the mod id.
 */
package com.evladex.api;

import com.mojang.serialization.Lifecycle;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HolderHelperTest {
    private static final ResourceKey<Registry<String>> WORDS = ResourceKey.createRegistryKey(Identifier.fromNamespaceAndPath("test", "words"));

    @Test
    void tagKeyAndHolderOfARegisteredEntry() {
        // A bare MappedRegistry is enough here, with no bootstrap or game registries.
        MappedRegistry<String> registry = new MappedRegistry<>(WORDS, Lifecycle.stable());
        ResourceKey<String> key = ResourceKey.create(WORDS, Identifier.fromNamespaceAndPath("test", "hello"));
        TagUtilities<String> tags = TagUtilities.create("mymod", WORDS);
        Registry.register(registry, key, "hello");
        // The tag is bound by hand, so holder.is can see it later. modTag takes its namespace,
        // mymod, from the id given to create.
        registry.get(key).orElseThrow().bindTags(List.of(tags.modTag("greetings")));
        RegistryAccess access = new RegistryAccess.ImmutableRegistryAccess(List.of(registry));

        // Both routes, through a level and through the access, must give equal holders.
        Holder<String> holder = HolderHelper.getHolder(new ClientLevel(access), key);
        assertEquals("hello", holder.value());
        assertTrue(holder.is(TagKey.create(WORDS, Identifier.fromNamespaceAndPath("mymod", "greetings"))));
        assertEquals(holder, HolderHelper.getHolder(access, key));

        ResourceKey<String> absent = ResourceKey.create(WORDS, Identifier.fromNamespaceAndPath("test", "absent"));
        // Both an unknown entry and a registry absent from the access throw IllegalStateException
        // rather than returning null.
        assertThrows(IllegalStateException.class, () -> HolderHelper.getHolder(access, absent));
        assertThrows(IllegalStateException.class, () -> HolderHelper.getHolder(RegistryAccess.EMPTY, key));
    }

    @Test
    void configAndCustomTagsIgnoreTheModId() {
        TagUtilities<String> tags = TagUtilities.create("mymod", WORDS);
        // The tag uses the fixed configapi namespace even though the utilities were made with
        // mymod.
        assertEquals(Identifier.parse("configapi:logs"), tags.configTag("logs").location());
        assertEquals(Identifier.parse("other:logs"), tags.customTag("other", "logs").location());
    }
}
