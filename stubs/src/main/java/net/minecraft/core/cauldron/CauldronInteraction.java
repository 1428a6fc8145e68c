// Stand-in for Minecraft (net.minecraft.core.cauldron.CauldronInteraction): only what configapi calls.
package net.minecraft.core.cauldron;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public interface CauldronInteraction {
    // Maps items and item tags to interactions; filled through the project's invoker accessor.
    class Dispatcher {
        private final String name;
        private final Map<Item, CauldronInteraction> items = new HashMap<>();
        private final Map<TagKey<Item>, CauldronInteraction> tags = new HashMap<>();

        Dispatcher(String name) {
            this.name = name;
        }

        void put(Item item, CauldronInteraction interaction) {
            this.items.put(item, interaction);
        }

        void put(TagKey<Item> tag, CauldronInteraction interaction) {
            this.tags.put(tag, interaction);
        }

        @Override
        public String toString() {
            return "Dispatcher[" + this.name + "]";
        }
    }
}
