// Stand-in for Minecraft's IntTag (net.minecraft.nbt), written for the nortarex mod.
package net.minecraft.nbt;

/** A int value. */
public class IntTag extends NumericTag {
    private final int value;

    IntTag(int value) {
        this.value = value;
    }

    @Override
    public byte getId() {
        return TAG_INT;
    }

    @Override
    public Number getAsNumber() {
        return value;
    }
}
