/*
 * Base screen for the config menus: it remembers the screen it was opened from, returns to it on
 * close, draws a mod logo in the top-left corner and builds a breadcrumb row at the top. The
 * breadcrumb follows the lastScreen links through consecutive ModScreens and shows up to five of
 * them, from furthest to current, separated by inert gold ">" buttons, with the whole row centred
 * horizontally. Clicking an earlier crumb jumps straight to that screen, and the crumb for the
 * current screen does nothing.
 */
package com.evladex.configapi.client.screen;

import com.evladex.configapi.client.screen.widget.IconWidget;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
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
     * Screen restored by onClose; also the link that getLastScreens follows to build the
     * breadcrumb.
     */
    protected final Screen lastScreen;
    private final Identifier logoId;
    private IconWidget iconWidget;

    public ModScreen(Screen lastScreen, Component title, Identifier logoLocation) {
        super(title);
        this.lastScreen = lastScreen;
        this.logoId = logoLocation;
    }

    @Override
    protected void init() {
        // The icon sits at (20,5), 20 by 20, added with addWidget and drawn by hand in
        // extractRenderState, whereas the navigation buttons are added as renderable widgets.
        this.addWidget(iconWidget = new IconWidget(20, 5, 20, 20, Component.literal("Mod Logo Widget"), logoId));
        this.createNavigationButtons().forEach(this::addRenderableWidget);
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTicks);
        this.iconWidget.extractRenderState(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public void onClose() {
        this.minecraft.setScreenAndShow(this.lastScreen);
    }

    public Screen getLastScreen() {
        return this.lastScreen;
    }

    public Identifier getLogoId() {
        return this.logoId;
    }

    /**
     * Index 0 of lastScreens is this screen, so the loop reads indices size-1 down to 0 to lay out
     * crumbs from furthest to current. With a chain of seven, size is 5 and indices 4 to 0 are
     * shown; the first crumb reads ". . ." but still opens the screen at index 4.
     */
    private List<Button> createNavigationButtons() {
        List<Screen> lastScreens = this.getLastScreens();
        int maxSize = 5;
        int posY = 4;
        List<Button> buttons = new LinkedList<>();
        for (int size = Math.min(maxSize, lastScreens.size()), i = 0; i < size; i++) {
            Screen screen = lastScreens.get(size - 1 - i);
            // Only the crumb for this screen has otherScreen false: it does nothing on click,
            // plays no click sound and never turns gold when hovered.
            boolean otherScreen = screen != this;
            Component title = i == 0 && lastScreens.size() > maxSize ? Component.literal(". . .") : screen.getTitle();
            buttons.add(new Button(0, posY, this.font.width(title) + 4, 20, title, onPress -> {
                if (otherScreen) Objects.requireNonNull(this.minecraft).setScreenAndShow(screen);
            }, Supplier::get) {
                @Override
                public void extractContents(@NotNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
                    int color = otherScreen && this.isHoveredOrFocused() ? 0xFFFFD700 : 0xFFFFFFFF;
                    graphics.centeredText(ModScreen.this.font, this.getMessage(), this.getX() + this.width / 2, this.getY() + (this.height - 8) / 2, color);
                }

                @Override
                public void playDownSound(@NotNull SoundManager soundManager) {
                    if (otherScreen) super.playDownSound(soundManager);
                }
            });
            // A crumb for a top-level ConfigScreen (category level 0) gets the config's file path
            // as its tooltip.
            if (screen instanceof ConfigScreen configScreen && configScreen.categoryLevel == 0) {
                buttons.get(buttons.size() - 1).setTooltip(Tooltip.create(Component.literal(configScreen.config.getFilePath())));
            }
            // A ">" separator goes between crumbs but not after the last one; it has an empty
            // action and plays no click sound.
            if (i < size - 1) {
                buttons.add(new Button(0, posY, this.font.width(">") + 4, 20, Component.literal(">").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD), onPress -> {}, Supplier::get) {
                    @Override
                    public void extractContents(@NotNull GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
                        graphics.centeredText(ModScreen.this.font, this.getMessage(), this.getX() + this.width / 2, this.getY() + (this.height - 8) / 2, -1);
                    }

                    @Override
                    public void playDownSound(@NotNull SoundManager soundManager) {}
                });
            }
        }

        this.setButtonPosX(buttons);
        return buttons;
    }

    private void setButtonPosX(List<Button> buttons) {
        // Starts at half the leftover width and places the buttons edge to edge; for example, a
        // width of 400 and a total of 150 puts the first button at x=125, and the row ends at 275.
        int posX = (this.width - buttons.stream().mapToInt(AbstractWidget::getWidth).sum()) / 2;
        for (Button navigationButton : buttons) {
            navigationButton.setX(posX);
            posX += navigationButton.getWidth();
        }
    }

    /**
     * Collects this screen first, then each lastScreen in turn while it is a ModScreen. The first
     * non-ModScreen ends the walk and is not included, so the list always holds at least this
     * screen.
     */
    private List<Screen> getLastScreens() {
        List<Screen> lastScreens = new LinkedList<>();
        Screen lastScreen = this;

        while (lastScreen instanceof ModScreen modScreen) {
            lastScreens.add(lastScreen);
            lastScreen = modScreen.getLastScreen();
        }

        return lastScreens;
    }
}
