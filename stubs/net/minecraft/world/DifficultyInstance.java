// Stand-in for Minecraft's DifficultyInstance (net.minecraft.world), written for the nortarex mod.
package net.minecraft.world;

/** The local difficulty handed to Mob.finalizeSpawn; nothing here varies with it. */
public class DifficultyInstance {
}
