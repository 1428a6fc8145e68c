// Stand-in for Minecraft (com.mojang.blaze3d.platform.InputConstants): only what configapi calls.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public class InputConstants {
    public static final Key UNKNOWN = Type.KEYSYM.getOrCreate(-1);

    public enum Type {
        KEYSYM("key.keyboard"),
        SCANCODE("scancode"),
        MOUSE("key.mouse");

        private final String defaultPrefix;
        private final Map<Integer, Key> map = new HashMap<>();

        Type(String defaultPrefix) {
            this.defaultPrefix = defaultPrefix;
        }

        /** One Key per type and code, so keys compare by identity as in the game. */
        public Key getOrCreate(int keyCode) {
            // In this stub every key name is the prefix, a dot and the raw code, while the game
            // gives many keys fixed names of their own.
            return this.map.computeIfAbsent(keyCode, code -> new Key(this.defaultPrefix + "." + code, this, code));
        }
    }

    public static final class Key {
        private final String name;
        private final Type type;
        private final int value;

        private Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public String getName() {
            return this.name;
        }

        public Type getType() {
            return this.type;
        }

        public int getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
