// Stand-in for Minecraft (net.minecraft.network.chat.Component): only what configapi calls.
package net.minecraft.network.chat;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component extends FormattedText {
    Style getStyle();

    ComponentContents getContents();

    List<Component> getSiblings();

    @Override
    default <T> Optional<T> visit(FormattedText.ContentConsumer<T> output) {
        Optional<T> result = this.getContents().visit(output);
        if (result.isPresent()) {
            return result;
        }
        for (Component sibling : this.getSiblings()) {
            result = sibling.visit(output);
            if (result.isPresent()) {
                return result;
            }
        }
        return Optional.empty();
    }

    static MutableComponent empty() {
        return MutableComponent.create(PlainTextContents.EMPTY);
    }

    static MutableComponent literal(String text) {
        return MutableComponent.create(PlainTextContents.create(text));
    }

    static MutableComponent translatable(String key) {
        return MutableComponent.create(new TranslatableContents(key, null, TranslatableContents.NO_ARGS));
    }

    static MutableComponent translatable(String key, Object... args) {
        return MutableComponent.create(new TranslatableContents(key, null, args));
    }
}
