package com.evladex.event;

import net.minecraft.world.InteractionResult;

import org.jetbrains.annotations.Nullable;

/**
 * A listener's result: PASS lets the next listener run; an interrupting result, true or false,
 * ends dispatch and is returned.
 */
public final class EventResult {
    public static final EventResult PASS = new EventResult(null);
    private static final EventResult TRUE = new EventResult(true);
    private static final EventResult FALSE = new EventResult(false);

    @Nullable
    private final Boolean value;

    private EventResult(@Nullable Boolean value) {
        this.value = value;
    }

    public static EventResult pass() {
        return PASS;
    }

    public static EventResult interruptTrue() {
        return TRUE;
    }

    public static EventResult interruptFalse() {
        return FALSE;
    }

    public boolean interrupts() {
        return value != null;
    }

    public boolean isPresent() {
        return value != null;
    }

    public boolean isTrue() {
        return Boolean.TRUE.equals(value);
    }

    public boolean isFalse() {
        return Boolean.FALSE.equals(value);
    }

    /**
     * true gives SUCCESS, false FAIL, no value PASS.
     */
    public InteractionResult asMinecraft() {
        return value == null ? InteractionResult.PASS : value ? InteractionResult.SUCCESS : InteractionResult.FAIL;
    }

    public <T> Value<T> with(T value) {
        return new Value<>(this, value);
    }

    public record Value<T>(EventResult result, T value) {
    }
}
