// Stand-in for Minecraft's Attribute (net.minecraft.world.entity.ai.attributes), written for the nortarex mod.
package net.minecraft.world.entity.ai.attributes;

/** A named numeric property of living entities, with a default value. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double m_22082_() {
        return defaultValue;
    }

    /** setSyncable: no client copies of attributes are kept here, so only the chaining matters. */
    public Attribute m_22084_(boolean syncable) {
        return this;
    }

    /** sanitizeValue: the value as this attribute allows it. */
    public double m_6740_(double value) {
        return value;
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
