package com.evladex.configapi.client.screen.widget;

import com.evladex.configapi.config.ConfigValueTypes.ConfigValue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

/**
 * <p>
 * An {@link EditBox} for one config value; text the value rejects is shown in red.
 * </p>
 */
public class ConfigEditBox<T> extends EditBox {
    public ConfigEditBox(Font font, int x, int y, int width, int height, ConfigValue<T> config) {
        super(font, x, y, width, height, Component.literal(config.getKey()));
        // The box has to hold the whole value as text, e.g. a long list, not the default 32 characters.
        this.setMaxLength(Integer.MAX_VALUE);
    }

    public void setValid(boolean valid) {
        this.setTextColor(valid ? 0xFFE0E0E0 : 0xFFFF5555);
    }
}
