// Stand-in for Minecraft's SoundSource (net.minecraft.sounds), written for the nortarex mod.
package net.minecraft.sounds;

/** Sound categories the mod plays in. */
public enum SoundSource {
    BLOCKS,
    HOSTILE,
    PLAYERS
}
