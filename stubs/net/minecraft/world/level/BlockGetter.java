// Stand-in for Minecraft's BlockGetter (net.minecraft.world.level), written for the nortarex mod.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Read access to block states. */
public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);
}
