package com.nortarex.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The plant senzu beans grow on.
 */
public class SenzuPlantBlock extends Block {

    public SenzuPlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
