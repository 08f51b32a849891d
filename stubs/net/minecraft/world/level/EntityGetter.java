// Stand-in for Minecraft's EntityGetter (net.minecraft.world.level), written for the nortarex mod.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

/** Entity queries by box. */
public interface EntityGetter {
    /** Entities of the class whose boxes intersect the area and that pass the filter. */
    <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter);

    /** Same, excluding spectators. */
    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        Predicate<T> notSpectator = e -> !e.m_5833_();
        return m_6443_(type, area, notSpectator);
    }
}
