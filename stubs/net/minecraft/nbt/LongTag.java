// Stand-in for Minecraft's LongTag (net.minecraft.nbt), written for the nortarex mod.
package net.minecraft.nbt;

/** A long value. */
public class LongTag extends NumericTag {
    private final long value;

    LongTag(long value) {
        this.value = value;
    }

    @Override
    public byte getId() {
        return TAG_LONG;
    }

    @Override
    public Number getAsNumber() {
        return value;
    }
}
