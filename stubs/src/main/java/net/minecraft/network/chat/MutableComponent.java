// Stand-in for Minecraft (net.minecraft.network.chat.MutableComponent): only what configapi calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private final ComponentContents contents;
    private final List<Component> siblings;
    private Style style;

    MutableComponent(ComponentContents contents, List<Component> siblings, Style style) {
        this.contents = contents;
        this.siblings = siblings;
        this.style = style;
    }

    public static MutableComponent create(ComponentContents contents) {
        return new MutableComponent(contents, new ArrayList<>(), Style.EMPTY);
    }

    @Override
    public ComponentContents getContents() {
        return this.contents;
    }

    // The live list: adding to it appends to this component.
    @Override
    public List<Component> getSiblings() {
        return this.siblings;
    }

    @Override
    public Style getStyle() {
        return this.style;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent append(String text) {
        // The game's MutableComponent skips an empty string and returns itself unchanged; this
        // stub always appends a literal sibling, even for "".
        return this.append(Component.literal(text));
    }

    public MutableComponent append(Component sibling) {
        this.siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        return this.setStyle(this.style.applyFormats(formats));
    }

    public MutableComponent withStyle(ChatFormatting format) {
        return this.setStyle(this.style.applyFormat(format));
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof MutableComponent component && this.contents.equals(component.contents)
                && this.style.equals(component.style) && this.siblings.equals(component.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.contents, this.style, this.siblings);
    }

    @Override
    public String toString() {
        return this.contents + (this.style.isEmpty() ? "" : "[style=" + this.style + "]") + (this.siblings.isEmpty() ? "" : this.siblings);
    }
}
