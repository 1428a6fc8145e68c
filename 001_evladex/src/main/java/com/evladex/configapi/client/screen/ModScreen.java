/*
 * Base screen that draws a mod logo in the top-left corner and a breadcrumb bar centred along the
 * top. The bar is built by following lastScreen links back through consecutive ModScreens and
 * keeping at most the five nearest. They are laid out oldest to newest with ">" separators.
 * Clicking any crumb except the current screen opens that screen, and closing returns to
 * lastScreen. iconWidget is created in init, so extractRenderState relies on init having run
 * first.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.screen.widget.IconWidget;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.NotNull;
import org.jspecify.annotations.NonNull;

public class ModScreen extends Screen {

    /**
     * Screen to go back to on close; getLastScreens also follows this link to build the breadcrumb
     * chain.
     */
    protected final Screen lastScreen;

    private final Identifier logoId;
    private IconWidget iconWidget;

    public ModScreen(Screen lastScreen, Component component, Identifier modLogoLocation) {
        super(component);
        this.lastScreen = lastScreen;
        this.logoId = modLogoLocation;
    }

    @Override
    protected void init() {
        // The logo is added with addWidget rather than addRenderableWidget and is drawn by hand in
        // extractRenderState after super's pass, so it lands on top.
        this.addWidget(iconWidget = new IconWidget(20, 5, 20, 20, Component.literal("Mod Logo Widget"), logoId));
        this.createNavigationButtons().forEach(this::addRenderableWidget);
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        iconWidget.extractRenderState(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public void onClose() {
        // The default Screen close would leave no screen open; this returns to the previous one
        // instead.
        minecraft.setScreen(this.lastScreen);
    }

    public Screen getLastScreen() {
        return this.lastScreen;
    }

    public Identifier getLogoId() {
        return logoId;
    }

    /**
     * Example: with a chain of 7 ModScreens, lastScreens holds 7 entries with this screen at index
     * 0. size becomes 5, and i=0 takes get(4), labelled ". . ." because older screens were cut.
     * i=4 takes get(0), this screen. The result is 5 crumbs plus 4 arrows, 9 buttons in total.
     */
    private List<Button> createNavigationButtons() {
        List<Screen> lastScreens = this.getLastScreens();
        final int maxSize = 5;
        final int posY = 4;
        List<Button> buttons = new LinkedList<>();

        int size = Math.min(maxSize, lastScreens.size());
        for (int i = 0; i < size; i++) {
            Screen screen = lastScreens.get(size - 1 - i);
            // The crumb for the current screen stays inert: clicking it changes nothing, plays no
            // sound and never turns gold on hover.
            boolean otherScreen = screen != this;

            // Only the oldest shown crumb is relabelled, and only when the chain holds more than
            // five screens, to mark hidden history.
            final Component title = i == 0 && lastScreens.size() > maxSize ? Component.literal(". . .") : screen.getTitle();
            buttons.add(
                new Button(0, posY, this.font.width(title) + 4, 20, title, onPress -> {
                    if (otherScreen) {
                        Objects.requireNonNull(minecraft).setScreen(screen);
                    }
                }, Supplier::get) {

                    @Override
                    public void extractContents(@NotNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
                        int color = otherScreen && this.isHoveredOrFocused() ? 0xFFFFD700 : 0xFFFFFFFF;
                        graphics.centeredText(ModScreen.this.font, this.getMessage(), this.getX() + this.width / 2, this.getY() + (this.height - 8) / 2, color);
                    }

                    @Override
                    public void playDownSound(@NotNull SoundManager soundManager) {
                        if (otherScreen) {
                            super.playDownSound(soundManager);
                        }
                    }
                }
            );

            // Only top-level config screens (categoryLevel 0) get the config file path as a
            // tooltip; nested category screens get none.
            if (screen instanceof ConfigScreen configScreen && configScreen.categoryLevel == 0) {
                buttons.getLast().setTooltip(Tooltip.create(Component.literal(configScreen.config.getFilePath())));
            }

            // Separators go between crumbs only, so none follows the newest one. They react to
            // nothing and stay silent when pressed.
            if (i < size - 1) {
                final Component arrowChar = Component.literal(">").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD);
                buttons.add(
                    new Button(0, posY, this.font.width(">") + 4, 20, arrowChar, onPress -> {}, Supplier::get) {
                        @Override
                        public void extractContents(@NotNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
                            graphics.centeredText(ModScreen.this.font, this.getMessage(), this.getX() + this.width / 2, this.getY() + (this.height - 8) / 2, 0xFFFFFFFF);
                        }

                        @Override
                        public void playDownSound(@NotNull SoundManager soundManager) {}
                    }
                );
            }
        }

        setButtonPosX(buttons);
        return buttons;
    }

    private void setButtonPosX(List<Button> buttons) {
        // Starts at the offset that centres the combined width. For example, a screen 400 wide
        // with buttons summing to 160 starts at 120, and each later button begins where the
        // previous one ended.
        int posX = (width - buttons.stream().mapToInt(AbstractWidget::getWidth).sum()) / 2;
        for (Button navigationButton : buttons) {
            navigationButton.setX(posX);
            posX += navigationButton.getWidth();
        }
    }

    private List<Screen> getLastScreens() {
        List<Screen> lastScreens = new LinkedList<>();
        Screen screen = this;
        // Stops at the first screen that is not a ModScreen and leaves it out; the list runs from
        // this screen back to the oldest ModScreen.
        while (screen instanceof ModScreen modScreen) {
            lastScreens.add(screen);
            screen = modScreen.getLastScreen();
        }
        return lastScreens;
    }
}
