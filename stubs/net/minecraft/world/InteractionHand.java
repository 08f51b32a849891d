// Stand-in for Minecraft's InteractionHand (net.minecraft.world), written for the nortarex mod.
package net.minecraft.world;

/** The hand holding the used item. */
public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND
}
