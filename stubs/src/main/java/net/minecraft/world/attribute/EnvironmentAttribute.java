// Stand-in for Minecraft (net.minecraft.world.attribute.EnvironmentAttribute): only what configapi calls.
package net.minecraft.world.attribute;

import java.util.function.Supplier;

import com.google.common.base.Suppliers;

public final class EnvironmentAttribute<Value> {
    private final String name;
    private final Supplier<Value> defaultValue;

    public EnvironmentAttribute(String name, Supplier<Value> defaultValue) {
        this.name = name;
        this.defaultValue = Suppliers.memoize(defaultValue::get);
    }

    public Value defaultValue() {
        return this.defaultValue.get();
    }

    @Override
    public String toString() {
        return this.name;
    }
}
