// Stand-in for Minecraft's IntegerProperty (net.minecraft.world.level.block.state.properties), written for the nortarex mod.
package net.minecraft.world.level.block.state.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An int property over min..max inclusive. */
public class IntegerProperty extends Property<Integer> {
    /**
     * Unlike Minecraft, where integer properties with the same name and range are equal, this stub
     * keeps identity equality.
     */
    private final List<Integer> values;

    protected IntegerProperty(String name, int min, int max) {
        super(name, Integer.class);
        if (min < 0 || max <= min) {
            throw new IllegalArgumentException("Bad range for " + name + ": " + min + ".." + max);
        }
        List<Integer> list = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            list.add(i);
        }
        this.values = List.copyOf(list);
    }

    public static IntegerProperty m_61631_(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override
    public Collection<Integer> m_6908_() {
        return values;
    }
}
