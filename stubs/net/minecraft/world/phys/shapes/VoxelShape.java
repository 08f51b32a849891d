// Stand-in for Minecraft's VoxelShape (net.minecraft.world.phys.shapes), written for the nortarex mod.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** A block shape: one box in block-local coordinates, or empty. */
public class VoxelShape {
    @Nullable
    private final AABB box;

    VoxelShape(@Nullable AABB box) {
        this.box = box;
    }

    public boolean m_83281_() {
        return box == null;
    }

    /** The shape's bounds; an empty shape has none. */
    public AABB m_83215_() {
        if (box == null) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        return box;
    }

    /** Hit of the segment from -> to on this shape placed at pos, or null. */
    @Nullable
    public BlockHitResult m_83220_(Vec3 from, Vec3 to, BlockPos pos) {
        if (box == null) {
            return null;
        }
        Vec3 offset = new Vec3(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        AABB placed = box.m_82383_(offset);
        Vec3 d = to.m_82546_(from);
        if (d.m_82556_() < 1.0E-7) {
            return null;
        }
        if (placed.m_82390_(from)) {
            // Starting inside: the face is the one facing back along the ray.
            double ax = Math.abs(d.f_82479_);
            double ay = Math.abs(d.f_82480_);
            double az = Math.abs(d.f_82481_);
            Direction face = ax >= ay && ax >= az ? (d.f_82479_ > 0 ? Direction.WEST : Direction.EAST)
                    : ay >= az ? (d.f_82480_ > 0 ? Direction.DOWN : Direction.UP)
                    : (d.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH);
            return new BlockHitResult(from, face, pos, true);
        }
        return AABB.m_82342_(List.of(placed), from, to, pos);
    }
}
