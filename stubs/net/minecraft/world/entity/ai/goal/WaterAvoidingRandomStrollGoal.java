// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal (net.minecraft.world.entity.ai.goal), written for the nortarex mod.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

/**
 * Without a target, now and then (1 tick in 120) walks to a random spot within 10 blocks (there
 * is no water here to avoid), giving up after 100 ticks.
 */
public class WaterAvoidingRandomStrollGoal extends Goal {
    private final PathfinderMob mob;
    private final double speedModifier;
    private double wantedX;
    private double wantedZ;
    private int walkTime;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        return mob.m_5448_() == null && mob.m_9236_().f_46441_.m_188501_() < 1.0F / 120;
    }

    @Override
    public boolean m_8045_() {
        double dx = wantedX - mob.m_20185_();
        double dz = wantedZ - mob.m_20189_();
        return walkTime > 0 && dx * dx + dz * dz > 0.25;
    }

    @Override
    public void m_8056_() {
        wantedX = mob.m_20185_() + (mob.m_9236_().f_46441_.m_188500_() * 2 - 1) * 10;
        wantedZ = mob.m_20189_() + (mob.m_9236_().f_46441_.m_188500_() * 2 - 1) * 10;
        walkTime = 100;
    }

    @Override
    public void m_8037_() {
        moveTowards(mob, wantedX, wantedZ, speedModifier, 0.0);
        walkTime--;
    }
}
