/*
 * Lists every config file as a row with the config's type name and a button labelled with the file
 * name. Pressing the button opens a ConfigScreen for that config, with this screen as its parent.
 * The list is rebuilt in init from the current screen size and is only registered for input, so
 * render draws it explicitly. The Done button and onClose both return to the screen this one was
 * opened from.
 */
package com.evladex.configapi.screen;

import com.evladex.configapi.core.Config;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class ConfigTypeSelectionScreen extends Screen {

    private final Screen lastScreen;
    /**
     * Rows follow the map's iteration order across types, then each set's insertion order within a
     * type.
     */
    private final Map<Config.ConfigType, LinkedHashSet<Config>> configs;
    private ConfigTypeSelectionList list;

    public ConfigTypeSelectionScreen(Screen lastScreen, Component title, Map<Config.ConfigType, LinkedHashSet<Config>> configs) {
        super(title);
        this.lastScreen = lastScreen;
        this.configs = configs;
    }

    @Override
    protected void init() {
        // Registered with addWidget rather than addRenderableWidget, so super.render does not draw
        // it and render must.
        addWidget(list = new ConfigTypeSelectionList(25));

        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE,
                        (button) -> onClose())
                .bounds(width / 2 - 100, height - 27, 200, 20).build());

        super.init();
    }

    @Override
    public void render (GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // super.render draws the background and the Done button first, so the title and list drawn
        // afterwards sit on top.
        super.render(graphics, mouseX, mouseY, partialTicks);

        graphics.drawCenteredString(font, title, width / 2, 16, 0xFFFFFF);

        list.render(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public void onClose() {
        // If minecraft is null, closing does nothing.
        if (this.minecraft != null) this.minecraft.setScreen(lastScreen);
    }

    public class ConfigTypeSelectionList extends ObjectSelectionList<ConfigTypeSelectionList.Entry> {

        public ConfigTypeSelectionList(int spacing) {
            // The list is height - 60 tall, starts at y 30, and uses spacing as the row height.
            // For example, with height 240 the list covers y 30 to 210, which leaves room for the
            // Done button at y 213.
            super(ConfigTypeSelectionScreen.this.minecraft, ConfigTypeSelectionScreen.this.width, ConfigTypeSelectionScreen.this.height - 60, 30, spacing);

            ConfigTypeSelectionScreen.this.configs.values().forEach(configs -> {
                for (Config config : configs) {
                    this.addEntry(new Entry(config));
                }
            });
        }

        @Override
        public int getRowWidth() {
            return this.width;
        }

        protected int getScrollbarPosition() {
            return this.width - 50;
        }

        public class Entry extends ObjectSelectionList.Entry<Entry> {

            private final Button button;

            private final Config config;
            public Entry(Config config) {
                this.config = config;


                // The button is built with width 0 because render sets its real width and position
                // every frame. The ConfigScreen gets this screen as its parent, so closing it
                // comes back here.
                this.button = Button.builder(Component.literal(config.getFileName()), button -> {
                            ConfigScreen configScreen = new ConfigScreen(ConfigTypeSelectionScreen.this, ConfigTypeSelectionScreen.this.title.getString(), Component.empty(), config, 0);
                            Objects.requireNonNull(ConfigTypeSelectionScreen.this.minecraft).setScreen(configScreen);
                        })
                        .bounds(0, 0, 0, 20).build();
            }

            @Override
            public void render(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
                // Draws a hover band behind the row before the button and label.
                if (isMouseOver(mouseX,mouseY)) {
                    final int color = 0x807F7F7F;
                    graphics.fill(left - 5, top - 1, width + 5, top + height, color);
                }

                // Layout is recomputed each frame: a 400-wide row gives a button 225 wide starting
                // at left + 100, with the type name at left + 60, nudged near the button's
                // vertical middle.
                button.setWidth(width - 175);
                button.setPosition(left + 100, top);
                button.render(graphics, mouseX, mouseY, partialTicks);
                graphics.drawString(ConfigTypeSelectionScreen.this.font, this.config.getType().name(), left + 60, top + button.getHeight() / 2 - 3, 0xFFFFFF);

            }

            @Override
            public boolean mouseClicked(double mouseX, double mouseY, int button) {
                // The row reports a click as handled only when the button accepts it.
                return this.button.mouseClicked(mouseX, mouseY, button);
            }

            @Override
            public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
                // Keys go to the button first and fall back to the default entry handling.
                return button.keyPressed(keyCode, scanCode, modifiers) || super.keyPressed(keyCode, scanCode, modifiers);
            }

            @Override
            public @NotNull Component getNarration() {
                return Component.literal(this.config.getFileName());
            }
        }

    }

}
