// Stand-in for Minecraft's SpawnGroupData (net.minecraft.world.entity), written for the nortarex mod.
package net.minecraft.world.entity;

/** Data shared by mobs spawned together. */
public interface SpawnGroupData {
}
