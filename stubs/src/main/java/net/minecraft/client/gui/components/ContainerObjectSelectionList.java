// Stand-in for Minecraft (net.minecraft.client.gui.components.ContainerObjectSelectionList): only what configapi calls.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;

import org.jetbrains.annotations.Nullable;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractSelectionList<E> {
    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
    }

    /** A row holding widgets: a click goes to the widget under the mouse, keys go to the focused widget. */
    public abstract static class Entry<E extends Entry<E>> extends AbstractSelectionList.Entry<E> {
        private @Nullable GuiEventListener focusedChild;

        public abstract List<? extends NarratableEntry> narratables();

        public abstract List<? extends GuiEventListener> children();

        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            for (GuiEventListener child : List.copyOf(this.children())) {
                if (child.isMouseOver(event.x(), event.y())) {
                    if (child.mouseClicked(event, doubleClick)) this.setFocusedChild(child);
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean keyPressed(KeyEvent event) {
            return this.focusedChild != null && this.focusedChild.keyPressed(event);
        }

        private void setFocusedChild(GuiEventListener child) {
            if (this.focusedChild != null && this.focusedChild != child) this.focusedChild.setFocused(false);
            this.focusedChild = child;
            child.setFocused(true);
        }
    }
}
