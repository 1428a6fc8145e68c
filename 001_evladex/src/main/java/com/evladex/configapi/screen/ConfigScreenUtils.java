/*
 * Builds the widgets and tooltip text shared by the config screens. It makes 20x20 icon buttons
 * from the "configapi" sprite sets and reset buttons that write a config's default back and push
 * the new value into the widget that shows it. It also builds multi-line tooltips, each one a
 * yellow heading component with colored sibling lines appended in order. A private helper picks
 * each comment line's color from its leading phrase.
 */
package com.evladex.configapi.screen;

import com.evladex.configapi.core.ConfigData;
import com.evladex.configapi.core.ConfigValueTypes;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ConfigScreenUtils {

    /**
     * Three sprites are given here (enabled, disabled, highlighted), while the edit button set
     * below gives only an enabled and a highlighted sprite.
     */
    public static WidgetSprites resetButtonSprites = new WidgetSprites(
            new ResourceLocation("configapi", "widget/reset_button"),
            new ResourceLocation("configapi", "widget/reset_button_disabled"),
            new ResourceLocation("configapi", "widget/reset_button_highlighted")
    );

    public static WidgetSprites editButtonSprites = new WidgetSprites(
            new ResourceLocation("configapi", "widget/edit_button"),
            new ResourceLocation("configapi", "widget/edit_button_highlighted")
    );

    public static ImageButton createEditButton(Button.OnPress onPress) {
        // The button is created at the origin, so callers must set its position before it is
        // drawn.
        return new ImageButton(0, 0, 20, 20, editButtonSprites, onPress);
    }

    public static ImageButton createIconResetButtonWithCoordinates(int x, int y, Button.OnPress onPress) {
        return new ImageButton(x, y, 20, 20, resetButtonSprites, onPress);
    }

    public static ImageButton createIconResetButton(Button.OnPress onPress) {
        return new ImageButton(0, 0, 20, 20, resetButtonSprites, onPress);
    }

    /**
     * The default is written into the config first, and then config.getValue() is read back, so
     * the widget shows exactly what the config now holds. A CycleButton gets the value itself, an
     * EditBox gets its String.valueOf form, and any other widget is left unchanged.
     */
    public static <T> ImageButton createIconResetButton(ConfigValueTypes.ConfigValue<T> config, AbstractWidget widget) {
        return createIconResetButton(button -> {
            config.setValue(config.getDefaultValue());
            if (widget instanceof CycleButton) ((CycleButton<T>) widget).setValue(config.getValue());
            if (widget instanceof final EditBox editBox)
                editBox.setValue(String.valueOf(config.getValue()));
        });
    }

    /**
     * Runs the same reset steps as the icon version, but on a text button labelled by the
     * "controls.reset" translation key, 20x20 at the origin.
     */
    public static <T> Button createResetButton(ConfigValueTypes.ConfigValue<T> config, AbstractWidget widget) {
        return Button.builder(Component.translatable("controls.reset"),
                (button) -> {
                    config.setValue(config.getDefaultValue());
                    if (widget instanceof CycleButton) ((CycleButton<T>) widget).setValue(config.getValue());
                    if (widget instanceof final EditBox editBox)
                        editBox.setValue(String.valueOf(config.getValue()));
                }).bounds(0, 0, 20, 20).build();
    }

    /**
     * Line order is the key in yellow, then the colored comment lines, then the translated name in
     * aqua if there is one, then the default in gray.
     */
    public static Component createTooltipText(final ConfigValueTypes.ConfigValue<?> config) {
        Component tooltipText = Component.literal(config.getKey()).withStyle(ChatFormatting.YELLOW).append("\n");

        createComments(tooltipText, config.getComments());

        // An enum default is shown by name() rather than toString(), so a constant Mode.FAST shows
        // "Default Value: FAST" even if the enum overrides toString().
        final String correctDefaultValue =
                config.getDefaultValue() instanceof final Enum<?> enumValue ? enumValue.name() : config.getDefaultValue().toString();

        if (config.hasTranslationKey())
            tooltipText.getSiblings().add(Component.translatable(config.getTranslationKey()).withStyle(ChatFormatting.AQUA).append("\n"));

        tooltipText.getSiblings().add(Component.literal("Default Value: " + correctDefaultValue).withStyle(ChatFormatting.GRAY));

        return tooltipText;
    }

    /**
     * Comments and translation keys are looked up with the whole folder path list as the map key,
     * so a lookup matches only an equal list. A path with no entry just skips that section.
     */
    public static Component createTooltipTextForCategory(final ConfigData configData, final String categoryName, final List<String> folderPath) {
        Component tooltipText = Component.literal(categoryName).withStyle(ChatFormatting.YELLOW).append("\n");

        if (configData.getCategoryComments().get(folderPath) != null) {
            final List<String> comments = configData.getCategoryComments().get(folderPath);
            createComments(tooltipText, comments);
        }

        if (configData.getCategoryTranslationKeys().get(folderPath) != null)
            tooltipText.getSiblings().add(Component.translatable(configData.getCategoryTranslationKeys().get(folderPath)).withStyle(ChatFormatting.AQUA).append("\n"));

        // The path is printed with List.toString, so ["general", "client"] shows as "[general,
        // client]".
        tooltipText.getSiblings().add(Component.literal(folderPath.toString()).withStyle(ChatFormatting.GRAY));

        return tooltipText;
    }

    /**
     * Mutates the heading's sibling list by appending one newline-terminated line per comment. The
     * first matching prefix picks the color: "Range: 0 ~ 10" is green, restart and mod-loader
     * notes are red, and anything else is white.
     */
    private static void createComments(Component tooltipText, final List<String> comments) {
        for (final String comment : comments) {
            if (comment.startsWith("Range: ") || comment.startsWith("Allowed Values: ")) tooltipText.getSiblings().add(Component.literal(comment).withStyle(ChatFormatting.GREEN).append("\n"));
            else if (comment.startsWith("Requires World Restart") || comment.startsWith("Requires Client Restart")) tooltipText.getSiblings().add(Component.literal(comment).withStyle(ChatFormatting.RED).append("\n"));
            else if (comment.startsWith("Only for ModLoader: ") || comment.startsWith("Only for ModLoaders: ")) tooltipText.getSiblings().add(Component.literal(comment).withStyle(ChatFormatting.RED).append("\n"));
            else if (comment.startsWith("Doesn't work on ModLoader: ") || comment.startsWith("Doesn't work on ModLoaders: ")) tooltipText.getSiblings().add(Component.literal(comment).withStyle(ChatFormatting.RED).append("\n"));
            else tooltipText.getSiblings().add(Component.literal(comment).withStyle(ChatFormatting.WHITE).append("\n"));
        }
    }

}
