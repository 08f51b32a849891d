// Stand-in for Minecraft's AttributeSupplier (net.minecraft.world.entity.ai.attributes), written for the nortarex mod.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

/** The attributes an entity type has, with their base values. */
public class AttributeSupplier {
    final Map<Attribute, Double> baseValues;

    AttributeSupplier(Map<Attribute, Double> baseValues) {
        this.baseValues = Map.copyOf(baseValues);
    }

    /** getValue: the attribute's value with no modifiers. */
    public double m_22245_(Attribute attribute) {
        Double base = baseValues.get(attribute);
        if (base == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return attribute.m_6740_(base);
    }

    public static class Builder {
        private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();

        /** add with the attribute's default value. */
        public Builder m_22266_(Attribute attribute) {
            return m_22268_(attribute, attribute.m_22082_());
        }

        /** add; a later add of the same attribute replaces the base value. */
        public Builder m_22268_(Attribute attribute, double base) {
            baseValues.put(attribute, base);
            return this;
        }

        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(baseValues);
        }
    }
}
