// Stand-in for Minecraft (net.minecraft.world.attribute.EnvironmentAttributeMap): only what configapi calls.
package net.minecraft.world.attribute;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.attribute.modifier.AttributeModifier;

import org.jetbrains.annotations.Nullable;

public final class EnvironmentAttributeMap {
    public static final EnvironmentAttributeMap EMPTY = new EnvironmentAttributeMap(Map.of());

    private final Map<EnvironmentAttribute<?>, Entry<?, ?>> entries;

    EnvironmentAttributeMap(Map<EnvironmentAttribute<?>, Entry<?, ?>> entries) {
        this.entries = Map.copyOf(entries);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <Value> Entry<Value, ?> get(EnvironmentAttribute<Value> attribute) {
        return (Entry<Value, ?>) this.entries.get(attribute);
    }

    public record Entry<Value, Argument>(Argument argument, AttributeModifier<Value, Argument> modifier) {
        public Value applyModifier(Value subject) {
            return this.modifier.apply(subject, this.argument);
        }
    }

    public static class Builder {
        private final Map<EnvironmentAttribute<?>, Entry<?, ?>> entries = new LinkedHashMap<>();

        public <Value> Builder set(EnvironmentAttribute<Value> attribute, Value value) {
            return this.modify(attribute, AttributeModifier.override(), value);
        }

        public <Value, Argument> Builder modify(EnvironmentAttribute<Value> attribute, AttributeModifier<Value, Argument> modifier, Argument argument) {
            this.entries.put(attribute, new Entry<>(argument, modifier));
            return this;
        }

        public EnvironmentAttributeMap build() {
            return new EnvironmentAttributeMap(this.entries);
        }
    }
}
