// Stand-in for Minecraft (net.minecraft.client.KeyMapping): only what configapi calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

/** Keeps its name, key, category and pressed state; no keyboard is read. */
public class KeyMapping {
    private final String name;
    private final InputConstants.Key defaultKey;
    private final Category category;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, Category category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.defaultKey = type.getOrCreate(keyCode);
        this.category = category;
    }

    public String getName() {
        return this.name;
    }

    public InputConstants.Key getDefaultKey() {
        return this.defaultKey;
    }

    public Category getCategory() {
        return this.category;
    }

    public void setDown(boolean down) {
        // Minecraft counts clicks on key events, not in setDown; this stub counts one per press
        // here.
        if (down && !this.isDown) this.clickCount++;
        this.isDown = down;
    }

    public boolean isDown() {
        return this.isDown;
    }

    public boolean same(KeyMapping other) {
        // Minecraft compares the bound keys, not the default ones.
        return this.defaultKey.equals(other.defaultKey);
    }

    public boolean consumeClick() {
        if (this.clickCount == 0) return false;
        this.clickCount--;
        return true;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
