// Stand-in for Minecraft (net.minecraft.world.InteractionResult): only what configapi calls.
package net.minecraft.world;

public interface InteractionResult {
    Success SUCCESS = new Success(true);
    Success CONSUME = new Success(false);
    Fail FAIL = new Fail();
    Pass PASS = new Pass();

    default boolean consumesAction() {
        return false;
    }

    /**
     * The game's Success holds a swing source and item context instead of a boolean.
     */
    record Success(boolean swingsHand) implements InteractionResult {
        @Override
        public boolean consumesAction() {
            return true;
        }
    }

    record Fail() implements InteractionResult {
    }

    record Pass() implements InteractionResult {
    }
}
