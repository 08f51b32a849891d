// Stand-in for Minecraft's MobCategory (net.minecraft.world.entity), written for the nortarex mod.
package net.minecraft.world.entity;

/** The spawning group of an entity type. */
public enum MobCategory {
    MONSTER,
    MISC
}
