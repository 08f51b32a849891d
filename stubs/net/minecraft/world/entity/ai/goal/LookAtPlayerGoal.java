// Stand-in for Minecraft's LookAtPlayerGoal (net.minecraft.world.entity.ai.goal), written for the nortarex mod.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import org.jetbrains.annotations.Nullable;

/** Now and then (2% of ticks) looks at the nearest entity of a class within range for 40 ticks. */
public class LookAtPlayerGoal extends Goal {
    private final Mob mob;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    @Nullable
    private LivingEntity lookAt;
    private int lookTime;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        m_7021_(EnumSet.of(Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_9236_().f_46441_.m_188501_() >= 0.02F) {
            return false;
        }
        // Minecraft's version looks at the mob's target when it has one; here only the nearest
        // match counts.
        lookAt = mob.m_9236_().m_6443_(lookAtType, mob.m_20191_().m_82400_(lookDistance),
                        e -> e != mob && e.m_6084_() && e.m_20280_(mob) <= lookDistance * lookDistance)
                .stream().min(Comparator.comparingDouble(e -> e.m_20280_(mob))).orElse(null);
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        return lookAt.m_6084_() && lookAt.m_20280_(mob) <= lookDistance * lookDistance && lookTime > 0;
    }

    @Override
    public void m_8056_() {
        // Minecraft picks 40 to 79 ticks at random; here always 40.
        lookTime = 40;
    }

    @Override
    public void m_8041_() {
        lookAt = null;
    }

    @Override
    public void m_8037_() {
        lookAt(mob, lookAt.m_20185_(), lookAt.m_20188_(), lookAt.m_20189_());
        lookTime--;
    }
}
