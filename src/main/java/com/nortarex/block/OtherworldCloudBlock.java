/*
 * Makes a cloud-like block slightly lower than a full cube that damps the downward motion of
 * entities touching it and now and then shows ambient particles.
 */
package com.nortarex.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class OtherworldCloudBlock extends Block {
    
    /**
     * Full 16×16 footprint but 14 units tall on the 0–16 block grid, i.e. 2 units short of a full
     * block. Both shape methods below return it.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 14, 16);
    
    public OtherworldCloudBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
    
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
    
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
    
    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Slow falling entities and reset their fall distance
        if (entity.m_20184_().f_82480_ < 0) {
            // Only the vertical component is scaled: a downward speed of -1.0 becomes -0.3, and
            // horizontal speed is kept. Upward or zero vertical motion never enters this branch.
            entity.m_20334_(entity.m_20184_().f_82479_, 
                entity.m_20184_().f_82480_ * 0.3, 
                entity.m_20184_().f_82481_);
            // Because f_19789_ is cleared inside the same branch, it is reset only while the
            // entity is moving down.
            entity.f_19789_ = 0;
        }
    }
    
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Cloud particles
        if (random.m_188501_() < 0.1f) {
            // Fires on a 10% chance per call, and the particle can appear anywhere inside the
            // block's unit cube.
            double x = pos.m_123341_() + random.m_188500_();
            double y = pos.m_123342_() + random.m_188500_();
            double z = pos.m_123343_() + random.m_188500_();
            level.m_7106_(ParticleTypes.f_123796_, x, y, z, 0, 0.01, 0);
        }
    }
}
