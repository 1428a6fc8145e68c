/*
 * Collects the settings of a key mapping through chained setters, each of which stores one value
 * and returns the same builder, and build hands them all to the ModKeyMapping constructor. The
 * static builder factory is the only way in and fixes description and category. Everything else
 * starts at a default: an unbound key, both flags off and all three callbacks null. A later call
 * to the same setter overwrites the earlier value, and build may be called more than once, each
 * time creating a new mapping from the current values.
 */
package com.evladex.registration.registry.client.keymapping;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;

import org.jetbrains.annotations.Nullable;

public class KeyMappingBuilder {
    private final String description;
    private final KeyMapping.Category category;
    /**
     * Stays unknown (unbound) unless a keyCode overload is called, and build passes it on as it is.
     */
    private InputConstants.Key key = InputConstants.UNKNOWN;
    private boolean keyConflict = false;
    private @Nullable BiConsumer<KeyMapping, Boolean> onKeyDown = null;
    private @Nullable Consumer<KeyMapping> onKeyUp = null;
    /**
     * Null means no toggle supplier was set; toggleable() stores one that always answers true.
     */
    private @Nullable BooleanSupplier toggleable = null;
    private boolean repeating = false;

    private KeyMappingBuilder(String description, KeyMapping.Category category) {
        this.description = description;
        this.category = category;
    }

    public static KeyMappingBuilder builder(String description, KeyMapping.Category category) {
        return new KeyMappingBuilder(description, category);
    }

    public KeyMappingBuilder keyCode(int keyCode) {
        // A bare key code is read as a keyboard symbol, so keyCode(65) equals keyCode(KEYSYM, 65).
        return keyCode(InputConstants.Type.KEYSYM, keyCode);
    }

    public KeyMappingBuilder keyCode(InputConstants.Type key, int keyCode) {
        return keyCode(key.getOrCreate(keyCode));
    }

    public KeyMappingBuilder keyCode(InputConstants.Key key) {
        this.key = key;
        return this;
    }

    public KeyMappingBuilder keyConflict() {
        this.keyConflict = true;
        return this;
    }

    public KeyMappingBuilder onKeyDown(BiConsumer<KeyMapping, Boolean> onKeyDown) {
        this.onKeyDown = onKeyDown;
        return this;
    }

    public KeyMappingBuilder onKeyUp(Consumer<KeyMapping> onKeyUp) {
        this.onKeyUp = onKeyUp;
        return this;
    }

    public KeyMappingBuilder toggleable() {
        return toggleable(() -> true);
    }

    public KeyMappingBuilder toggleable(BooleanSupplier toggleable) {
        this.toggleable = toggleable;
        return this;
    }

    public KeyMappingBuilder repeating() {
        this.repeating = true;
        return this;
    }

    public KeyMapping build() {
        return new ModKeyMapping(description, key, category, onKeyDown, onKeyUp, toggleable, repeating, keyConflict);
    }
}
