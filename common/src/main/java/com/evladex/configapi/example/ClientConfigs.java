/*
 * Declares client-side config entries for the config screen. TEST is defined on the static builder
 * when the class loads, while the other four values stay null until configure fills them from the
 * builder it is given. getConfigBuilder hands back the static builder.
 */
package com.evladex.configapi.example;

import com.evladex.configapi.config.ConfigBuilder;
import com.evladex.configapi.config.ConfigValueTypes.BooleanValue;
import com.evladex.configapi.config.ConfigValueTypes.EnumValue;
import com.evladex.configapi.config.IConfigurator;

import net.minecraft.ChatFormatting;

import static net.minecraft.ChatFormatting.GREEN;
import static net.minecraft.ChatFormatting.YELLOW;

public class ClientConfigs implements IConfigurator {
    public static final ConfigBuilder BUILDER = new ConfigBuilder();

    public static final BooleanValue TEST = BUILDER.comment("LOL").define("TEST", true);

    /**
     * Assigned only in configure, so these are null until it has run.
     */
    public static BooleanValue EntriesAreHighlighted;
    public static BooleanValue ConfigTypeTitles;

    public static EnumValue<ChatFormatting> KeyTooltipColor;
    public static EnumValue<ChatFormatting> PossibleValuesTooltipColor;

    /**
     * Reassigns all four static fields on each call, so a later call replaces values from an
     * earlier one.
     */
    @Override
    public void configure(ConfigBuilder builder) {
        EntriesAreHighlighted = builder.comment("If this is false and you are hovering over a list, inside the ConfigScreen, the entries will NOT be highlighted.")
                .define("EntriesAreHighlighted", true);

        ConfigTypeTitles = builder.comment("This happens only in ConfigTypeSelectionScreen. If false, then the Titles, like Client Configurations do not appear.")
                .define("ConfigTypeTitles", false);

        // defineEnum takes the default constant: yellow for keys here, green below for ranges and
        // allowed values.
        KeyTooltipColor = builder.comment("Changes the color of the key (name) inside the Tooltip")
                .defineEnum("KeyTooltipColor", YELLOW);

        PossibleValuesTooltipColor = builder.comment("This changes the colors of Range and Allowed Values")
                .defineEnum("PossibleValuesTooltipColor", GREEN);
    }

    /**
     * Returns the static builder rather than the one configure received, so the two need not be
     * the same.
     */
    @Override
    public ConfigBuilder getConfigBuilder() {
        return BUILDER;
    }
}
