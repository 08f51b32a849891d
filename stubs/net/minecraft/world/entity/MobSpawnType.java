// Stand-in for Minecraft's MobSpawnType (net.minecraft.world.entity), written for the nortarex mod.
package net.minecraft.world.entity;

/** Why a mob was spawned. */
public enum MobSpawnType {
    SPAWN_EGG
}
