// Stand-in for Minecraft's ProjectileUtil (net.minecraft.world.entity.projectile), written for the nortarex mod.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Ray tests for moving entities. */
public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    /**
     * getHitResultOnMoveVector: the first entity (passing the filter, box inflated by 0.3) or block
     * (collision shape) on the way from the position along the motion; a MISS BlockHitResult if none.
     */
    public static HitResult m_278158_(Entity entity, Predicate<Entity> filter) {
        Level level = entity.m_9236_();
        Vec3 from = entity.m_20182_();
        Vec3 motion = entity.m_20184_();
        Vec3 to = from.m_82549_(motion);
        BlockHitResult blockHit = clipBlocks(level, from, to, true);
        if (blockHit.m_6662_() != HitResult.Type.MISS) {
            to = blockHit.m_82450_();
        }
        Entity nearest = null;
        Vec3 nearestHit = null;
        double nearestDistance = Double.MAX_VALUE;
        AABB area = entity.m_20191_().m_82369_(motion).m_82400_(1.0);
        for (Entity target : level.m_6443_(Entity.class, area, e -> e != entity && filter.test(e))) {
            AABB box = target.m_20191_().m_82400_(0.3);
            // A box that already contains the start is hit right there; Minecraft's projectile
            // check only counts segment clips, so it skips such boxes.
            Vec3 hit = box.m_82390_(from) ? from : box.m_82371_(from, to).orElse(null);
            if (hit != null && from.m_82557_(hit) < nearestDistance) {
                nearest = target;
                nearestHit = hit;
                nearestDistance = from.m_82557_(hit);
            }
        }
        // The entity hit keeps its clip point here; Minecraft's projectile result carries the
        // entity's own position instead.
        return nearest != null ? new EntityHitResult(nearest, nearestHit) : blockHit;
    }

    /**
     * Host-side helper: the first block hit on the segment, walking the blocks it crosses in order.
     * Collision shapes when collide is set (projectiles), outline shapes otherwise (picking).
     */
    public static BlockHitResult clipBlocks(Level level, Vec3 from, Vec3 to, boolean collide) {
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] delta = {to.f_82479_ - start[0], to.f_82480_ - start[1], to.f_82481_ - start[2]};
        int[] cell = new int[3];
        int[] step = new int[3];
        double[] next = new double[3];
        double[] inc = new double[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(start[i]);
            step[i] = delta[i] > 0 ? 1 : delta[i] < 0 ? -1 : 0;
            inc[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : 1.0 / Math.abs(delta[i]);
            double border = step[i] > 0 ? cell[i] + 1 - start[i] : start[i] - cell[i];
            next[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : border * inc[i];
        }
        double t = 0;
        while (t <= 1) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            BlockState state = level.m_8055_(pos);
            if (!state.m_60795_()) {
                VoxelShape shape = collide ? state.m_60812_(level, pos) : state.m_60808_(level, pos);
                BlockHitResult hit = shape.m_83220_(from, to, pos);
                if (hit != null) {
                    return hit;
                }
            }
            int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[axis];
            cell[axis] += step[axis];
            next[axis] += inc[axis];
        }
        // The miss always faces UP here; Minecraft's clip gives the side nearest the reverse of
        // the motion.
        return BlockHitResult.m_82426_(to, Direction.UP, BlockPos.m_274446_(to));
    }
}
