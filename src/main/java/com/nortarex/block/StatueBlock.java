/*
 * A plain block with no behaviour beyond the properties given to its constructor.
 */
package com.nortarex.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Decorative statue and monument block.
 */
public class StatueBlock extends Block {

    public StatueBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
