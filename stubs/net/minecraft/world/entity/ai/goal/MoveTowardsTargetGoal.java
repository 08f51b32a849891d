// Stand-in for Minecraft's MoveTowardsTargetGoal (net.minecraft.world.entity.ai.goal), written for the nortarex mod.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

/** Walks towards the target while it is within a distance. */
public class MoveTowardsTargetGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private final float within;

    public MoveTowardsTargetGoal(PathfinderMob mob, double speedModifier, float within) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.within = within;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && target.m_20280_(mob) <= within * within;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        // Heads straight for the target each tick; Minecraft's goal paths to a random point
        // towards it.
        moveTowards(mob, target.m_20185_(), target.m_20189_(), speedModifier, 1.0);
    }
}
