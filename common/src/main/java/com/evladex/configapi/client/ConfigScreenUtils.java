/*
 * Shared widgets and tooltip text for config screens. The button factories build fixed-size
 * buttons, mostly at 0,0 for layouts to position later. Reset buttons start inactive, so a caller
 * must set active before they respond. The value-bound reset buttons restore the default and push
 * it into an attached CycleButton or EditBox so the widget shows it. The tooltip builders turn a
 * value or category into one multi-line Component, colouring each comment by its prefix; some
 * colours and the hover highlight come from ClientConfig settings.
 */
package com.evladex.configapi.client;

import com.evladex.configapi.client.screen.widget.ImageTextButton;
import com.evladex.configapi.config.ConfigData;
import com.evladex.configapi.config.ConfigValueTypes;
import com.evladex.configapi.example.ClientConfig;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class ConfigScreenUtils {
    /**
     * Normal, disabled and highlighted sprites, so the inactive reset buttons draw with the
     * disabled one.
     */
    public static WidgetSprites RESET_BUTTON_SPRITES = new WidgetSprites(
            Identifier.fromNamespaceAndPath("configapi", "widget/reset_button"), Identifier.fromNamespaceAndPath("configapi", "widget/reset_button_disabled"),
            Identifier.fromNamespaceAndPath("configapi", "widget/reset_button_highlighted"));

    public static WidgetSprites EDIT_BUTTON_SPRITES = new WidgetSprites(
            Identifier.fromNamespaceAndPath("configapi", "widget/edit_button"),
            Identifier.fromNamespaceAndPath("configapi", "widget/edit_button_highlighted"));

    /**
     * A square 20x20 icon button with no label.
     */
    public static ImageButton createEditButton(Button.OnPress onPress) {
        return new ImageButton(0, 0, 20, 20, EDIT_BUTTON_SPRITES, onPress);
    }

    /**
     * Modify and Select share the modify.png icon and the 60x20 size; only the label differs.
     */
    public static ImageTextButton createModifyButton(Button.OnPress onPress) {
        return new ImageTextButton(0, 0, 60, 20, Component.literal("Modify"),
                Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/modify.png"), 20, 20, onPress);
    }

    public static ImageTextButton createSelectButton(Button.OnPress onPress) {
        return new ImageTextButton(0, 0, 60, 20, Component.literal("Select"),
                Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/modify.png"), 20, 20, onPress);
    }

    /**
     * 80 wide, leaving room for the longer label next to the 20x20 icon.
     */
    public static ImageTextButton createPickWorldButton(Button.OnPress onPress) {
        return new ImageTextButton(0, 0, 80, 20, Component.literal("Pick World"),
                Identifier.fromNamespaceAndPath("configapi", "textures/gui/widget/earth.png"), 20, 20, onPress);
    }

    /**
     * Overload for callers that already know the position; the overload below places the button at
     * 0,0.
     */
    public static ImageButton createIconResetButton(int x, int y, Button.OnPress onPress) {
        ImageButton imageButton = new ImageButton(x, y, 20, 20, RESET_BUTTON_SPRITES, onPress);
        imageButton.active = false;
        return imageButton;
    }

    public static ImageButton createIconResetButton(Button.OnPress onPress) {
        ImageButton imageButton = new ImageButton(0, 0, 20, 20, RESET_BUTTON_SPRITES, onPress);
        imageButton.active = false;
        return imageButton;
    }

    /**
     * On press, the config is set to its default and then read back with getValue, so the widget
     * shows whatever setValue stored. An EditBox gets the value through String.valueOf, so a
     * default of 5 shows "5". Widgets other than CycleButton or EditBox only have the config
     * reset.
     */
    public static <T> ImageButton createIconResetButton(ConfigValueTypes.ConfigValue<T> config, AbstractWidget widget) {
        ImageButton imageButton = createIconResetButton(button -> {
            config.setValue(config.getDefaultValue());
            // A raw cast is used because the CycleButton's value type is not known here.
            if (widget instanceof CycleButton)
                ((CycleButton) widget).setValue(config.getValue());
            if (widget instanceof EditBox editBox)
                editBox.setValue(String.valueOf(config.getValue()));

        });
        imageButton.active = false;
        return imageButton;
    }

    /**
     * Text variant labelled with the vanilla "controls.reset" key, using the same reset steps
     * inside 20x20 bounds.
     */
    public static <T> Button createResetButton(ConfigValueTypes.ConfigValue<T> config, AbstractWidget widget) {
        Button button = Button.builder(Component.translatable("controls.reset"), onPress -> {
                    config.setValue(config.getDefaultValue());
                    if (widget instanceof CycleButton)
                        ((CycleButton) widget).setValue(config.getValue());
                    if (widget instanceof EditBox editBox)
                        editBox.setValue(String.valueOf(config.getValue()));
                })
                .bounds(0, 0, 20, 20).build();
        button.active = false;
        return button;
    }

    /**
     * Fills only when the EntriesAreHighlighted setting is on and the entry is hovered. The fill
     * starts 5 pixels left of entryLeft and spans entryTop to entryTop plus entryHeight. The
     * colour is ARGB with alpha 0x80, a half-transparent grey.
     */
    public static void highlightEntry(GuiGraphicsExtractor guiGraphics, int entryLeft, int entryRight, int entryTop, int entryHeight, boolean hovered) {
        if (ClientConfig.EntriesAreHighlighted.getValue() && hovered) {
            int color = 0x807F7F7F;
            guiGraphics.fill(entryLeft - 5, entryTop, entryRight, entryTop + entryHeight, color);
        }
    }

    /**
     * Capitalises the first character, inserts a space before every uppercase A to Z, then trims
     * the leading space. For example, "maxCount" becomes "MaxCount", then " Max Count", then "Max
     * Count". Consecutive capitals split one by one: "HTTPPort" gives "H T T P Port". Null or
     * empty input is returned unchanged.
     */
    public static String addSpaceAfterCapitalLetter(String input) {
        if (input == null || input.isEmpty()) {
            return input;
        }

        String result = Character.toUpperCase(input.charAt(0)) + input.substring(1);
        result = result.replaceAll("([A-Z])", " $1");

        return result.trim();
    }

    /**
     * The result is the key line followed by siblings in this order: comments, the optional
     * translation line in aqua, and the grey default line. Each part except the last ends with a
     * newline, so every part sits on its own line.
     */
    public static Component createTooltipText(ConfigValueTypes.ConfigValue<?> config) {
        Component tooltipText = Component.literal(config.getKey())
                .withStyle(ClientConfig.KeyTooltipColor.getValue())
                .append("\n");

        createComments(tooltipText, config.getComments());

        // Enum defaults show name() rather than toString(); the default must be non-null for
        // toString to be called.
        String correctDefaultValue = config.getDefaultValue() instanceof Enum<?> enumValue ? enumValue.name() : config.getDefaultValue().toString();

        if (config.hasTranslationKey())
            tooltipText.getSiblings().add(Component.translatable(config.getTranslationKey())
            .withStyle(ChatFormatting.AQUA).append("\n"));

        tooltipText.getSiblings().add(Component.literal("Default Value: " + correctDefaultValue)
                .withStyle(ChatFormatting.GRAY));

        return tooltipText;
    }

    /**
     * Comments and translation keys are looked up by the folder path list, so lookups match on
     * list contents. The last line is the list's toString, for example "[general, rendering]".
     */
    public static Component createTooltipTextForCategory(ConfigData configData, String categoryName, List<String> folderPath) {
        Component tooltipText = Component.literal(categoryName)
                .withStyle(ClientConfig.KeyTooltipColor.getValue())
                .append("\n");

        // A path with no stored comments or translation key simply skips that section.
        if (configData.getCategoryComments().get(folderPath) != null) {
            List<String> comments = configData.getCategoryComments().get(folderPath);
            createComments(tooltipText, comments);
        }

        if (configData.getCategoryTranslationKeys().get(folderPath) != null)
            tooltipText.getSiblings().add(Component.translatable(configData.getCategoryTranslationKeys().get(folderPath))
                    .withStyle(ChatFormatting.AQUA).append("\n"));

        tooltipText.getSiblings().add(
                Component.literal(folderPath.toString()).withStyle(ChatFormatting.GRAY)
        );

        return tooltipText;
    }

    /**
     * Sorts comments by case-sensitive prefix. Range and allowed-value notes use the
     * PossibleValuesTooltipColor setting. Restart notes and mod-loader restrictions are red, and
     * everything else is white. So "range: 1-5", in lower case, comes out white.
     */
    private static void createComments(Component tooltipText, List<String> comments) {
        for (String comment : comments) {
            if (comment.startsWith("Range: ") || comment.startsWith("Allowed Values: ")) {
                tooltipText.getSiblings().add(
                        Component.literal(comment).withStyle(ClientConfig.PossibleValuesTooltipColor.getValue()).append("\n")
                );
            } else if (comment.startsWith("Requires World Restart") || comment.startsWith("Requires Client Restart") || comment.startsWith("Requires Restart")) {
                tooltipText.getSiblings().add(
                        Component.literal(comment).withStyle(ChatFormatting.RED).append("\n")
                );
            } else if (comment.startsWith("Only for ModLoader: ") || comment.startsWith("Only for ModLoaders: ")) {
                tooltipText.getSiblings().add(
                        Component.literal(comment).withStyle(ChatFormatting.RED).append("\n")
                );
            } else if (comment.startsWith("Doesn't work on ModLoader: ") || comment.startsWith("Doesn't work on ModLoaders: ")) {
                tooltipText.getSiblings().add(
                        Component.literal(comment).withStyle(ChatFormatting.RED).append("\n")
                );
            } else {
                tooltipText.getSiblings().add(
                        Component.literal(comment).withStyle(ChatFormatting.WHITE).append("\n")
                );
            }
        }
    }
}
