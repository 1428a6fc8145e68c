// Stand-in for Minecraft (net.minecraft.network.chat.TextColor): only what configapi calls.
package net.minecraft.network.chat;

import java.util.Locale;
import java.util.Objects;

import net.minecraft.ChatFormatting;

import org.jetbrains.annotations.Nullable;

public final class TextColor {
    private final int value;
    @Nullable
    private final String name;

    private TextColor(int value, @Nullable String name) {
        this.value = value & 0xFFFFFF;
        this.name = name;
    }

    /**
     * Each call builds a new instance in this stub, where Minecraft returns one shared instance
     * per colour; equals still matches them.
     */
    @Nullable
    public static TextColor fromLegacyFormat(ChatFormatting format) {
        Integer color = format.getColor();
        return color == null ? null : new TextColor(color, format.name().toLowerCase(Locale.ROOT));
    }

    public int getValue() {
        return this.value;
    }

    // The legacy colour's name (e.g. "gold"), else "#RRGGBB".
    public String serialize() {
        return this.name != null ? this.name : String.format(Locale.ROOT, "#%06X", this.value);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof TextColor color && this.value == color.value && Objects.equals(this.name, color.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.value, this.name);
    }

    @Override
    public String toString() {
        return this.serialize();
    }
}
