// Stand-in for Minecraft's BlockPos (net.minecraft.core), written for the nortarex mod.
package net.minecraft.core;

/** Integer block position. */
public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    /** The block containing the point (each coordinate floored). */
    public static BlockPos m_274446_(Position p) {
        return new BlockPos((int) Math.floor(p.m_7096_()), (int) Math.floor(p.m_7098_()),
                (int) Math.floor(p.m_7094_()));
    }

    public BlockPos m_7494_() {
        return m_6630_(1);
    }

    public BlockPos m_6630_(int n) {
        return new BlockPos(m_123341_(), m_123342_() + n, m_123343_());
    }

    public BlockPos m_7495_() {
        return m_6625_(1);
    }

    public BlockPos m_6625_(int n) {
        return new BlockPos(m_123341_(), m_123342_() - n, m_123343_());
    }

    public BlockPos m_121945_(Direction d) {
        return new BlockPos(m_123341_() + d.m_122429_(), m_123342_() + d.m_122430_(),
                m_123343_() + d.m_122431_());
    }
}
