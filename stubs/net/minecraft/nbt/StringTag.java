// Stand-in for Minecraft's StringTag (net.minecraft.nbt), written for the nortarex mod.
package net.minecraft.nbt;

import java.util.Objects;

/** A string value. */
public class StringTag implements Tag {
    private final String value;

    private StringTag(String value) {
        this.value = Objects.requireNonNull(value, "Null string not allowed");
    }

    /** valueOf */
    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    @Override
    public byte getId() {
        return TAG_STRING;
    }

    /** The string (host-only plain name). */
    public String getAsString() {
        return value;
    }
}
