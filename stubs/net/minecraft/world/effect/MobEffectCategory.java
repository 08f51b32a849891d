// Stand-in for Minecraft's MobEffectCategory (net.minecraft.world.effect), written for the nortarex mod.
package net.minecraft.world.effect;

/** Whether an effect helps, harms or neither. */
public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL
}
