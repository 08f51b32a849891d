// Stand-in for Minecraft's Blocks (net.minecraft.world.level.block), written for the nortarex mod.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** The vanilla blocks the mod copies properties from, plus air. */
public final class Blocks {
    /** Air: no shape, no collision. */
    public static final Block f_50016_ = new Block(Properties.m_284310_().m_60910_()) {
        // Air is a plain Block with only an outline override here; the real air has its own block
        // class, and properties that mark it as air and replaceable.
        @Override
        public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
            return Shapes.m_83040_();
        }
    };
    public static final Block f_50069_ = new Block(Properties.m_284310_().m_60999_().m_60913_(1.5f, 6.0f));
    public static final Block f_50011_ = new Block(Properties.m_284310_().m_60978_(2.0f));
    public static final Block f_50041_ = new Block(Properties.m_284310_().m_60978_(0.8f).m_60918_(SoundType.f_56745_));
    public static final Block f_50075_ = new Block(Properties.m_284310_().m_60999_().m_60913_(5.0f, 6.0f));
    public static final Block f_50080_ = new Block(Properties.m_284310_().m_60999_().m_60913_(50.0f, 1200.0f));
    public static final Block f_50089_ = new Block(Properties.m_284310_().m_60999_().m_60913_(3.0f, 3.0f));
    public static final Block f_152474_ = new Block(Properties.m_284310_().m_60999_().m_60913_(4.5f, 3.0f));
    public static final Block f_50092_ = new Block(Properties.m_284310_().m_60910_().m_60977_().m_60966_()
            .m_60918_(SoundType.f_56758_));
    public static final Block f_50746_ = new Block(Properties.m_284310_().m_60910_().m_60977_().m_60966_()
            .m_60918_(SoundType.f_56740_));
    public static final Block f_152490_ = new Block(Properties.m_284310_().m_60999_().m_60978_(1.5f)
            .m_60918_(SoundType.f_154654_));

    private Blocks() {
    }
}
