// Stand-in for Minecraft's Tag (net.minecraft.nbt), written for the nortarex mod.
package net.minecraft.nbt;

/** A value in an NBT tree. */
public interface Tag {
    byte TAG_BYTE = 1;
    byte TAG_INT = 3;
    byte TAG_LONG = 4;
    byte TAG_FLOAT = 5;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;

    /** The NBT type id (host-only plain name). */
    byte getId();
}
