// Stand-in for Minecraft (net.minecraft.world.attribute.modifier.AttributeModifier): only what configapi calls.
package net.minecraft.world.attribute.modifier;

@FunctionalInterface
public interface AttributeModifier<Subject, Argument> {
    Subject apply(Subject subject, Argument argument);

    static <Value> AttributeModifier<Value, Value> override() {
        return (subject, argument) -> argument;
    }
}
