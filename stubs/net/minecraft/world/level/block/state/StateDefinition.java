// Stand-in for Minecraft's StateDefinition (net.minecraft.world.level.block.state), written for the nortarex mod.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

/** All states of an owner: one per combination of its properties' values. */
public class StateDefinition<O, S extends StateHolder<O, S>> {
    private final List<S> states;

    private StateDefinition(List<S> states) {
        this.states = List.copyOf(states);
    }

    /** The first state (every property at its first value). */
    public S m_61090_() {
        return states.get(0);
    }

    public List<S> m_61056_() {
        return states;
    }

    /** Creates a state from its owner and values. */
    @FunctionalInterface
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        /**
         * Only duplicate names are checked here; Minecraft's builder also rejects names outside
         * lowercase letters, digits and underscores, and properties with fewer than two values.
         */
        public Builder<O, S> m_61104_(Property<?>... props) {
            for (Property<?> p : props) {
                for (Property<?> known : properties) {
                    if (known.m_61708_().equals(p.m_61708_())) {
                        throw new IllegalArgumentException("Duplicate property " + p.m_61708_() + " in " + owner);
                    }
                }
                properties.add(p);
            }
            return this;
        }

        /** Builds every combination of values and links the states to each other. */
        public StateDefinition<O, S> m_61101_(Factory<O, S> factory) {
            List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
            combos.add(new HashMap<>());
            // Properties are combined in the order they were added, with the last one varying
            // fastest; Minecraft sorts them by name first, so its state list can come out in
            // another order.
            for (Property<?> p : properties) {
                List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
                for (Map<Property<?>, Comparable<?>> combo : combos) {
                    for (Comparable<?> v : p.m_6908_()) {
                        Map<Property<?>, Comparable<?>> m = new HashMap<>(combo);
                        m.put(p, v);
                        next.add(m);
                    }
                }
                combos = next;
            }
            Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();
            List<S> states = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                S state = factory.create(owner, combo);
                byValues.put(Map.copyOf(combo), state);
                states.add(state);
            }
            for (S state : states) {
                state.setAllStates(byValues);
            }
            return new StateDefinition<>(states);
        }
    }
}
