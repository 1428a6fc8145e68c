/*
 * Lets the user pick one constant of an enum config value from a scrolling list. The working
 * choice is kept in value, which starts as the config's current value. Clicking a row or the reset
 * button changes only that field and the highlighted row, never the config. Done hands the choice
 * to onDone and Cancel drops it, and both return to lastScreen through onClose.
 */
package com.evladex.configapi.screen;

import com.evladex.configapi.core.ConfigValueTypes;

import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class EnumConfigScreen<E extends Enum<E>> extends Screen {

    public final Screen lastScreen;
    public final Component subtitle;
    private final ConfigValueTypes.ConfigValue<Enum<E>> config;

    /**
     * Kept apart from the config so that Cancel discards the choice.
     */
    private Enum<?> value;

    /**
     * getDeclaringClass returns the enum type even for constants with their own class bodies, so
     * every constant of the enum is listed.
     */
    private final Enum<?>[] values;

    private final Consumer<Enum<?>> onDone;
    public EnumList list;
    private Button doneButton;
    private Button cancelButton;
    private Button resetButton;

    public EnumConfigScreen(Screen lastScreen, ConfigValueTypes.ConfigValue<Enum<E>> config, Consumer<Enum<?>> onDone) {
        super(Component.literal(config.getKey()));
        this.lastScreen = lastScreen;
        this.config = config;
        this.onDone = onDone;

        // Joins the comments with ", " but drops "Allowed Values: " lines, since the list already
        // shows every constant. For example, ["Render mode", "Allowed Values: A, B"] becomes
        // "Render mode".
        this.subtitle = Component.literal(config.getComments().stream()
                .filter(comment -> !comment.startsWith("Allowed Values: "))
                .collect(Collectors.joining(", ")));

        this.value = config.getValue();
        this.values = config.getDefaultValue().getDeclaringClass().getEnumConstants();
    }

    @Override
    protected void init() {
        addWidget(this.list = new EnumList(25));
        // Preselects by identity (==), which works because enum constants are singletons. If no
        // row matches, nothing is selected.
        this.list.setSelected(this.list.children().stream()
                .filter(entry -> entry.value == this.value)
                .findFirst()
                .orElse(null));

        // These buttons are registered only for input and are drawn explicitly in render. With
        // width 400, Done spans x 50 to 200, Cancel spans 200 to 350, and the reset icon spans 350
        // to 370.
        addWidget(this.doneButton = Button.builder(CommonComponents.GUI_DONE, button -> {
            this.onDone.accept(value);
            onClose();
        }).bounds(this.width / 2 - 150, this.height - 27, 150, 20).build());

        addWidget(this.cancelButton = Button.builder(CommonComponents.GUI_CANCEL, button -> {
            onClose();
        }).bounds(this.width / 2, this.height - 27, 150, 20).build());

        addWidget(this.resetButton = ConfigScreenUtils.createIconResetButtonWithCoordinates(this.width / 2 + 150, this.height - 27, button -> {
            // Reset changes only the working choice; the config changes only if Done is pressed
            // afterwards.
            value = config.getDefaultValue();
            this.list.setSelected(this.list.children().stream()
                    .filter(entry -> entry.value == this.config.getDefaultValue())
                    .findFirst()
                    .orElse(null));
        }));
        this.resetButton.setTooltip(Tooltip.create(ConfigScreenUtils.createTooltipText(this.config)));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // The title at y 8 and the subtitle at y 20 are drawn last, over the list and buttons.
        super.render(graphics, mouseX, mouseY, partialTicks);
        this.list.render(graphics, mouseX, mouseY, partialTicks);
        this.doneButton.render(graphics, mouseX, mouseY, partialTicks);
        this.cancelButton.render(graphics, mouseX, mouseY, partialTicks);
        this.resetButton.render(graphics, mouseX, mouseY, partialTicks);
        graphics.drawCenteredString(font, title, this.width / 2, 8, 0xffffff);
        graphics.drawCenteredString(font, this.subtitle, this.width / 2, 20, 0xffffff);
    }

    @Override
    public void onClose() {
        if (this.minecraft != null) this.minecraft.setScreen(this.lastScreen);
    }

    public class EnumList extends ObjectSelectionList<EnumList.Entry> {

        public EnumList(int spacing) {
            super(EnumConfigScreen.this.minecraft, EnumConfigScreen.this.width, EnumConfigScreen.this.height - 60, 30, spacing);

            Stream.of(EnumConfigScreen.this.values).map(EnumList.Entry::new).forEach(this::addEntry);
        }

        @Override
        public int getRowWidth() {
            // Rows are 150 narrower than the list, leaving margins for the hover band and the
            // scrollbar.
            return this.width - 150;
        }

        protected int getScrollbarPosition() {
            return this.width - 70;
        }

        public class Entry extends ObjectSelectionList.Entry<Entry> {

            protected final Enum<?> value;
            private final Component name;

            public Entry(Enum<?> value) {
                this.value = value;
                this.name = Component.literal(value.name());
            }

            @Override
            public void render(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
                if (isMouseOver(mouseX,mouseY)) {
                    final int color = 0x807F7F7F;
                    graphics.fill(left - 80, top - 1, width + 160, top + height, color);
                }
                // The constant's name is centered in the row, 6 px below its top.
                graphics.drawCenteredString(EnumConfigScreen.this.font, this.name, left + width / 2, top + 6, 0xffffff);
            }

            @Override
            public @NotNull Component getNarration() {
                return this.name;
            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                // A click anywhere in the row selects it and sets the working choice, and it
                // always returns true, so the click is consumed.
                EnumConfigScreen.this.list.setSelected(this);
                EnumConfigScreen.this.value = value;
                return true;
            }

        }

    }

}
