// Stand-in for Minecraft's Shapes (net.minecraft.world.phys.shapes), written for the nortarex mod.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/** Shape factories. */
public final class Shapes {
    private static final VoxelShape BLOCK = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));
    private static final VoxelShape EMPTY = new VoxelShape(null);

    private Shapes() {
    }

    public static VoxelShape m_83144_() {
        return BLOCK;
    }

    public static VoxelShape m_83040_() {
        return EMPTY;
    }

    /** A box in block units (0..1); an inverted or flat box is empty. */
    public static VoxelShape m_83048_(double x1, double y1, double z1, double x2, double y2, double z2) {
        if (x1 >= x2 || y1 >= y2 || z1 >= z2) {
            return EMPTY;
        }
        return new VoxelShape(new AABB(x1, y1, z1, x2, y2, z2));
    }
}
