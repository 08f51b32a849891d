// Stand-in for Minecraft's FloatGoal (net.minecraft.world.entity.ai.goal), written for the nortarex mod.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

/** Keeps the mob swimming up in water or lava. */
public class FloatGoal extends Goal {
    public FloatGoal(Mob mob) {
        m_7021_(EnumSet.of(Flag.JUMP));
    }

    /** Levels here hold no fluids, so a mob is never in one. */
    @Override
    public boolean m_8036_() {
        return false;
    }
}
