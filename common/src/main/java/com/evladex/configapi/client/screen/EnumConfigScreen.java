/*
 * Lets the user pick one constant of an enum config value and hands the choice back through a
 * callback. The pending choice is kept in value: clicking a row or the reset button changes it.
 * Done passes it to onDone and closes, while Cancel closes without calling onDone. The list shows
 * every constant of the enum type, and the pending choice is selected again each time init runs.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.ConfigScreenUtils;
import com.evladex.configapi.client.screen.list.ModObjectSelectionList;
import com.evladex.configapi.config.ConfigValueTypes;

import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

public class EnumConfigScreen<E extends Enum<E>> extends ModScreen {
    public final Component subtitle;
    /**
     * The config is only read here, for its key, comments, current value and default value; any
     * write is left to onDone.
     */
    private final ConfigValueTypes.ConfigValue<Enum<E>> config;
    /**
     * Pending choice. It starts at the config's current value and survives reruns of init, since
     * init reselects the row from it.
     */
    private Enum<?> value;
    private final Enum<?>[] values;
    private final Consumer<Enum<?>> onDone;
    public EnumList list;
    private Button doneButton;
    private Button cancelButton;
    private Button resetButton;

    public EnumConfigScreen(ModScreen lastScreen, ConfigValueTypes.ConfigValue<Enum<E>> config, Consumer<Enum<?>> onDone) {
        super(lastScreen, Component.literal(config.getKey()), lastScreen.getLogoId());
        this.config = config;
        this.onDone = onDone;
        // Every comment line except those starting with "Allowed Values: " is joined with ", ".
        // For example, "Render mode" and "Allowed Values: A, B" give just "Render mode".
        this.subtitle = Component.literal(config.getComments().stream().filter(comment -> !comment.startsWith("Allowed Values: ")).collect(Collectors.joining(", ")));
        this.value = config.getValue();
        // getDeclaringClass gives the enum type even for a constant with its own body, whose
        // getClass would return an anonymous subclass; the default value fixes which enum is
        // listed.
        this.values = config.getDefaultValue().getDeclaringClass().getEnumConstants();
    }

    @Override
    protected void init() {
        this.addWidget(this.list = new EnumList(25));
        // Enum constants compare by identity, so == finds the matching row; when none matches,
        // null leaves nothing selected.
        this.list.setSelected(this.list.children().stream().filter((entry) -> entry.value == this.value).findFirst().orElse(null));
        this.addWidget(this.doneButton = Button
                .builder(CommonComponents.GUI_DONE, (button) -> {
                    this.onDone.accept(this.value);
                    this.onClose();
                })
                .bounds((this.width / 2) + 0, this.height - 27, 150, 20)
                .build()
        );
        this.addWidget(this.cancelButton = Button
                .builder(CommonComponents.GUI_CANCEL, (button) -> this.onClose())
                .bounds((this.width / 2) - 150, this.height - 27, 150, 20)
                .build()
        );
        this.addWidget(this.resetButton = ConfigScreenUtils.createIconResetButton(
                this.width / 2 + 150,
                this.height - 27,
                button -> {
                    // Only the pending value and the selection change here; nothing reaches the
                    // config until Done.
                    this.value = this.config.getDefaultValue();
                    this.list.setSelected(this.list.children().stream().filter((entry) -> entry.value == this.config.getDefaultValue()).findFirst().orElse(null));
                }
        ));
        this.resetButton.setTooltip(Tooltip.create(ConfigScreenUtils.createTooltipText(this.config)));
        super.init();
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        this.list.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        this.doneButton.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        this.cancelButton.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        this.resetButton.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        // Active only while the pending value differs from the default; the flag is refreshed
        // after each draw.
        this.resetButton.active = !this.value.equals(this.config.getDefaultValue());
        graphics.centeredText(this.font, this.subtitle, this.width / 2, 20, -1);
    }

    public class EnumList extends ModObjectSelectionList<EnumList.Entry> {
        public EnumList(int buttonSpacing) {
            super(EnumConfigScreen.this.minecraft, EnumConfigScreen.this.width, EnumConfigScreen.this.height - 64, 32, buttonSpacing);
            Stream.of(EnumConfigScreen.this.values)
                    .map(EnumList.Entry::new)
                    .forEach(this::addEntry);
        }

        public int getRowWidth() {
            return this.width;
        }

        public class Entry extends ModObjectSelectionList.Entry<Entry> {
            protected final Enum<?> value;
            private final Component name;

            public Entry(Enum<?> value) {
                this.value = value;
                // name() gives the constant's declared name and ignores any toString override.
                this.name = Component.literal(value.name());
            }

            public void extractContent(@NonNull GuiGraphicsExtractor graphicsExtractor, int mouseX, int mouseY, boolean hovered, float partialTicks) {
                super.extractContent(graphicsExtractor, mouseX, mouseY, hovered, partialTicks);
                graphicsExtractor.centeredText(EnumConfigScreen.this.font, this.name, (this.getContentX() + this.getContentRight()) / 2, this.getContentY() + 6, -1);
            }

            @Override
            public @NotNull Component getNarration() {
                return this.name;
            }

            @Override
            public boolean mouseClicked(@NonNull MouseButtonEvent event, boolean isDoubleClick) {
                EnumConfigScreen.this.list.setSelected(this);
                EnumConfigScreen.this.value = this.value;
                // Returning true marks every click on a row as handled, so it goes no further.
                return true;
            }
        }
    }
}
