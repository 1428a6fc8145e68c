// Stand-in for Minecraft (net.minecraft.world.level.block.state.StateHolder): only what configapi calls.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O owner;
    private final Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();

    protected StateHolder(O owner, Property<?>[] properties, Comparable<?>[] values) {
        this.owner = owner;
        for (int i = 0; i < properties.length; i++) {
            this.values.put(properties[i], values[i]);
        }
    }

    public Map<Property<?>, Comparable<?>> getValues() {
        return Collections.unmodifiableMap(this.values);
    }
}
