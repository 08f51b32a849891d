// Stand-in for Minecraft's PathfinderMob (net.minecraft.world.entity), written for the nortarex mod.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A mob that walks to places (here: straight-line steps, see Goal). */
public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
