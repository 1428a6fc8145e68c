// Stand-in for Minecraft (net.minecraft.world.item.crafting.RecipeType): only what configapi calls.
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
    /**
     * Unlike Minecraft, these types are not registered.
     */
    RecipeType<?> SMELTING = simple("smelting");
    RecipeType<?> BLASTING = simple("blasting");
    RecipeType<?> SMOKING = simple("smoking");

    static <T> RecipeType<T> simple(String name) {
        return new RecipeType<>() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
