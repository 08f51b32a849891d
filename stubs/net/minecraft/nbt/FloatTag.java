// Stand-in for Minecraft's FloatTag (net.minecraft.nbt), written for the nortarex mod.
package net.minecraft.nbt;

/** A float value. */
public class FloatTag extends NumericTag {
    private final float value;

    FloatTag(float value) {
        this.value = value;
    }

    @Override
    public byte getId() {
        return TAG_FLOAT;
    }

    @Override
    public Number getAsNumber() {
        return value;
    }
}
