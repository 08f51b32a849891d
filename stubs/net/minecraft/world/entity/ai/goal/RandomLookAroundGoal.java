// Stand-in for Minecraft's RandomLookAroundGoal (net.minecraft.world.entity.ai.goal), written for the nortarex mod.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

/** Now and then (2% of ticks) turns to a random direction for 20 to 40 ticks. */
public class RandomLookAroundGoal extends Goal {
    private final Mob mob;
    private int lookTime;

    public RandomLookAroundGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return mob.m_9236_().f_46441_.m_188501_() < 0.02F;
    }

    @Override
    public boolean m_8045_() {
        return lookTime > 0;
    }

    @Override
    public void m_8056_() {
        mob.m_146922_(mob.m_9236_().f_46441_.m_188501_() * 360.0F - 180.0F);
        mob.m_146926_(0.0F);
        lookTime = 20 + (int) (mob.m_9236_().f_46441_.m_188501_() * 20);
    }

    @Override
    public void m_8037_() {
        lookTime--;
    }
}
