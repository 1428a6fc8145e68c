// Stand-in for Minecraft (net.minecraft.core.component.DataComponentType): only what configapi calls.
package net.minecraft.core.component;

public interface DataComponentType<T> {
    static <T> Builder<T> builder() {
        return new Builder<>();
    }

    class Builder<T> {
        public DataComponentType<T> build() {
            return new DataComponentType<>() {
                @Override
                public String toString() {
                    // Shows an identity hash; Minecraft shows the registry id.
                    return "DataComponentType@" + Integer.toHexString(System.identityHashCode(this));
                }
            };
        }
    }
}
