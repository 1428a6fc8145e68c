// Stand-in for Minecraft (net.minecraft.world.level.block.state.StateDefinition): only what configapi calls.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final O owner;
    private final ImmutableList<S> states;

    public StateDefinition(O owner, List<S> states) {
        this.owner = owner;
        this.states = ImmutableList.copyOf(states);
    }

    public ImmutableList<S> getPossibleStates() {
        return this.states;
    }

    public S any() {
        return this.states.get(0);
    }

    public O getOwner() {
        return this.owner;
    }
}
