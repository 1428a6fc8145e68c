// Stand-in for Minecraft (net.minecraft.network.chat.contents.TranslatableContents): only what configapi calls.
package net.minecraft.network.chat.contents;

import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.FormattedText;

import org.jetbrains.annotations.Nullable;

// No language is loaded by the stand-in, so the text is the fallback if given, else the key itself.
public final class TranslatableContents implements ComponentContents {
    public static final Object[] NO_ARGS = new Object[0];

    private final String key;
    @Nullable
    private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, @Nullable String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public String getKey() {
        return this.key;
    }

    @Override
    public <T> Optional<T> visit(FormattedText.ContentConsumer<T> output) {
        // The args are never put into the text here, unlike Minecraft, which fills the key's %s
        // placeholders with them.
        return output.accept(this.fallback != null ? this.fallback : this.key);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof TranslatableContents contents && this.key.equals(contents.key)
                && Objects.equals(this.fallback, contents.fallback) && Arrays.equals(this.args, contents.args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.key, this.fallback, Arrays.hashCode(this.args));
    }

    @Override
    public String toString() {
        return "translation{key='" + this.key + "', args=" + Arrays.toString(this.args) + "}";
    }
}
