// Stand-in for Minecraft's NumericTag (net.minecraft.nbt), written for the nortarex mod.
package net.minecraft.nbt;

/** A number tag; CompoundTag converts between number types when reading. */
public abstract class NumericTag implements Tag {
    /** The stored number (host-only plain name). */
    public abstract Number getAsNumber();
}
