package com.evladex.registration.registry.client.keymapping;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.client.KeyMapping;

import org.jetbrains.annotations.Nullable;

/**
 * The key mapping KeyMappingBuilder builds; it keeps the builder's callbacks with it and runs them
 * as the game sets the key down and up. The Boolean onKeyDown takes is true when the call is a
 * repeat, a press that comes again while the key is held.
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

    @Override
    public void setDown(boolean down) {
        boolean wasDown = isDown();
        if (toggleable != null && toggleable.getAsBoolean()) {
            // Each press flips the mapping; the release leaves it as it is.
            if (!down) return;
            down = !wasDown;
        }
        super.setDown(down);
        if (down && (!wasDown || repeating)) {
            if (onKeyDown != null) onKeyDown.accept(this, wasDown);
        } else if (!down && wasDown && onKeyUp != null) {
            onKeyUp.accept(this);
        }
    }

    /**
     * Shares its key with another mapping as a conflict only when built with keyConflict.
     */
    @Override
    public boolean same(KeyMapping other) {
        return keyConflict && super.same(other);
    }
}
