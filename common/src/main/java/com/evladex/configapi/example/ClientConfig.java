/*
 * Declares the client-side settings that shape the config screens and tooltips, built through a
 * ConfigBuilder in configure. Each statement chains comment, which attaches the description,
 * before define or defineEnum, which takes the key and default and returns the handle kept in a
 * static field.
 */
package com.evladex.configapi.example;

import com.evladex.configapi.config.ConfigBuilder;
import com.evladex.configapi.config.ConfigValueTypes;
import com.evladex.configapi.config.IConfigurator;

import net.minecraft.ChatFormatting;

public class ClientConfig implements IConfigurator {
    /**
     * These handles are null until configure has run, so nothing may read them earlier.
     */
    public static ConfigValueTypes.BooleanValue EntriesAreHighlighted;
    public static ConfigValueTypes.BooleanValue ConfigTypeTitles;
    public static ConfigValueTypes.EnumValue<ChatFormatting> KeyTooltipColor;
    public static ConfigValueTypes.EnumValue<ChatFormatting> PossibleValuesTooltipColor;

    @Override
    public void configure(ConfigBuilder builder) {
        EntriesAreHighlighted = builder.comment("If this is false and you are hovering over a list, inside the ConfigScreen, the entries will NOT be highlighted.").define("EntriesAreHighlighted", true);
        ConfigTypeTitles = builder.comment("This happens only in ConfigTypeSelectionScreen. If false, then the Titles, like Client Configurations do not appear.").define("ConfigTypeTitles", false);
        KeyTooltipColor = builder.comment("Changes the color of the key (name) inside the Tooltip").defineEnum("KeyTooltipColor", ChatFormatting.YELLOW);
        PossibleValuesTooltipColor = builder.comment("This changes the colors of Range and Allowed Values").defineEnum("PossibleValuesTooltipColor", ChatFormatting.GREEN);
    }
}
