// Stand-in for Minecraft's NearestAttackableTargetGoal (net.minecraft.world.entity.ai.goal.target), written for the nortarex mod.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;
import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Targets the nearest living entity of a class within the follow range (players in creative or
 * spectator mode are skipped). mustSee is not checked: there are no sight lines here.
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private T found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        double range = mob.m_21133_(Attributes.f_22277_);
        found = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(range),
                e -> e != mob && e.m_6084_() && !(e instanceof Player p && (p.m_5833_() || p.m_7500_()))
                        && e.m_20280_(mob) <= range * range)
                .stream().min(Comparator.comparingDouble(e -> e.m_20280_(mob))).orElse(null);
        return found != null;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        double range = mob.m_21133_(Attributes.f_22277_);
        return target != null && target.m_6084_() && target.m_20280_(mob) <= range * range;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(found);
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
    }
}
