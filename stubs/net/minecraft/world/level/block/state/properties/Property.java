// Stand-in for Minecraft's Property (net.minecraft.world.level.block.state.properties), written for the nortarex mod.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;

/** A named block-state property with a fixed set of values. */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String m_61708_() {
        return name;
    }

    public Class<T> m_61709_() {
        return valueClass;
    }

    /** The allowed values, in order. */
    public abstract Collection<T> m_6908_();

    @Override
    public String toString() {
        return "Property{name=" + name + ", clazz=" + valueClass.getSimpleName() + ", values=" + m_6908_() + "}";
    }
}
