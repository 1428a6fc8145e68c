// Stand-in for Minecraft (net.minecraft.client.gui.components.Tooltip): only what configapi calls.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class Tooltip {
    private final Component message;

    private Tooltip(Component message) {
        this.message = message;
    }

    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }

    /** Splits at line breaks only; the stand-in does not wrap by width. */
    public static List<Component> splitTooltip(Minecraft minecraft, Component message) {
        List<Component> lines = new ArrayList<>();
        for (String line : message.getString().split("\n", -1)) {
            lines.add(Component.literal(line));
        }
        return lines;
    }
}
