// Stand-in for Minecraft's Goal (net.minecraft.world.entity.ai.goal), written for the nortarex mod.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Something a mob does while it can; goals sharing a flag exclude each other (see GoalSelector). */
public abstract class Goal {
    private EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** canUse: whether the goal may start. */
    public abstract boolean m_8036_();

    /** canContinueToUse: whether the running goal goes on (by default, while it could start). */
    public boolean m_8045_() {
        return m_8036_();
    }

    /** start; goals without set-up keep this empty. */
    public void m_8056_() {
    }

    /** stop; goals without clean-up keep this empty. */
    public void m_8041_() {
    }

    /** tick; goals that only act on start keep this empty. */
    public void m_8037_() {
    }

    public void m_7021_(EnumSet<Flag> flags) {
        this.flags = flags;
    }

    public EnumSet<Flag> m_7684_() {
        return flags;
    }

    /** Turns the mob to face the point. */
    protected static void lookAt(Mob mob, double x, double y, double z) {
        double dx = x - mob.m_20185_();
        double dy = y - mob.m_20188_();
        double dz = z - mob.m_20189_();
        mob.m_146922_((float) Math.toDegrees(Math.atan2(-dx, dz)));
        mob.m_146926_((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
    }

    /**
     * Walks the mob one tick straight towards the point (horizontally, no path finding), at its
     * movement speed × speedModifier blocks per tick, stopping within stopDistance.
     */
    protected static void moveTowards(Mob mob, double x, double z, double speedModifier, double stopDistance) {
        double dx = x - mob.m_20185_();
        double dz = z - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = Math.min(mob.m_21133_(Attributes.f_22279_) * speedModifier, distance - stopDistance);
        if (step > 0) {
            mob.m_146922_((float) Math.toDegrees(Math.atan2(-dx, dz)));
            mob.m_6034_(mob.m_20185_() + dx / distance * step, mob.m_20186_(), mob.m_20189_() + dz / distance * step);
        }
    }

    /** Horizontal distance between two entities. */
    protected static double horizontalDistance(Entity a, Entity b) {
        double dx = a.m_20185_() - b.m_20185_();
        double dz = a.m_20189_() - b.m_20189_();
        return Math.sqrt(dx * dx + dz * dz);
    }

    public enum Flag {
        MOVE,
        LOOK,
        JUMP,
        TARGET
    }
}
