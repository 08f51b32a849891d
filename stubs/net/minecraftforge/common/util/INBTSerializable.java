// Stand-in for Forge's INBTSerializable (net.minecraftforge.common.util), written for the nortarex mod.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

/** Something saved to and loaded from an NBT tag. */
public interface INBTSerializable<T extends Tag> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
