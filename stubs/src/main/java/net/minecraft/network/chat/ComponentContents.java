// Stand-in for Minecraft (net.minecraft.network.chat.ComponentContents): only what configapi calls.
package net.minecraft.network.chat;

import java.util.Optional;

// What a component shows itself, before its siblings.
public interface ComponentContents {
    default <T> Optional<T> visit(FormattedText.ContentConsumer<T> output) {
        return Optional.empty();
    }
}
