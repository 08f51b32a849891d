// Stand-in for Minecraft's LevelAccessor (net.minecraft.world.level), written for the nortarex mod.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** A level as blocks and items see it. */
public interface LevelAccessor extends BlockGetter, EntityGetter, LevelWriter {
    void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume,
            float pitch);

    void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed,
            double zSpeed);

    /** Runs the block's scheduled tick after delay ticks; at most one pending per (pos, block). */
    void m_186460_(BlockPos pos, Block block, int delay);

    DifficultyInstance m_6436_(BlockPos pos);

    @Nullable
    MinecraftServer m_7654_();

    void m_220400_(@Nullable Entity source, GameEvent event, Vec3 pos);
}
