package com.evladex.registration.registry.client.keymapping;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;

import org.jetbrains.annotations.Nullable;

/**
 * The key mapping KeyMappingBuilder builds; it keeps the builder's callbacks with it.
 */
public class ModKeyMapping extends KeyMapping {
    private final @Nullable BiConsumer<KeyMapping, Boolean> onKeyDown;
    private final @Nullable Consumer<KeyMapping> onKeyUp;
    private final @Nullable BooleanSupplier toggleable;
    private final boolean repeating;
    private final boolean keyConflict;

    public ModKeyMapping(String description, InputConstants.Key key, KeyMapping.Category category, @Nullable BiConsumer<KeyMapping, Boolean> onKeyDown, @Nullable Consumer<KeyMapping> onKeyUp, @Nullable BooleanSupplier toggleable, boolean repeating, boolean keyConflict) {
        super(description, key.getType(), key.getValue(), category);
        this.onKeyDown = onKeyDown;
        this.onKeyUp = onKeyUp;
        this.toggleable = toggleable;
        this.repeating = repeating;
        this.keyConflict = keyConflict;
    }
}
