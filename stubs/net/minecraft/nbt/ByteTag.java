// Stand-in for Minecraft's ByteTag (net.minecraft.nbt), written for the nortarex mod.
package net.minecraft.nbt;

/** A byte value. */
public class ByteTag extends NumericTag {
    private final byte value;

    ByteTag(byte value) {
        this.value = value;
    }

    @Override
    public byte getId() {
        return TAG_BYTE;
    }

    @Override
    public Number getAsNumber() {
        return value;
    }
}
