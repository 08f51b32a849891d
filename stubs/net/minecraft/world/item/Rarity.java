// Stand-in for Minecraft's Rarity (net.minecraft.world.item), written for the nortarex mod.
package net.minecraft.world.item;

/** Item rarity. */
public enum Rarity {
    COMMON,
    UNCOMMON,
    RARE,
    EPIC
}
