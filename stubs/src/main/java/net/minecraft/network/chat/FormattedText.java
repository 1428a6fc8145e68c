// Stand-in for Minecraft (net.minecraft.network.chat.FormattedText): only what configapi calls.
package net.minecraft.network.chat;

import java.util.Optional;

public interface FormattedText {
    <T> Optional<T> visit(ContentConsumer<T> output);

    // The plain text: every piece of text, in order, without styles.
    default String getString() {
        StringBuilder builder = new StringBuilder();
        this.visit(text -> {
            builder.append(text);
            return Optional.empty();
        });
        return builder.toString();
    }

    interface ContentConsumer<T> {
        Optional<T> accept(String contents);
    }
}
