/*
 * Makes a passive energy source with no on/off state. Every 40 ticks after placement, its tick
 * handler restores 2% of max energy to each nearby player below max, then reschedules itself with
 * the same delay. Using the block grants a one-off 10% boost, guarded by a 60-tick cooldown. The
 * cooldown is keyed on the block's item, so one use blocks every crystal of this type for that
 * player until it runs out.
 */
package com.nortarex.block;

import com.nortarex.capability.WarriorDataProvider;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

public class EnergyCrystalBlock extends Block {
    
    /**
     * Passed to m_82400_ when building the regeneration box; the tick handler uses no other range.
     */
    private static final int REGEN_RADIUS = 5;
    
    public EnergyCrystalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
    
    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        
        // Schedule regeneration tick
        level.m_186460_(pos, this, 40); // Every 2 seconds
    }
    
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Find nearby players and restore energy
        AABB effectBox = new AABB(pos).m_82400_(REGEN_RADIUS);
        List<Player> players = level.m_45976_(Player.class, effectBox);
        
        for (Player player : players) {
            WarriorDataProvider.get(player).ifPresent(data -> {
                // Players at or above max are skipped. For example, a max of 150 gives 3 energy
                // per run, i.e. 3 every 40 ticks.
                if (data.getCurrentEnergy() < data.getMaxEnergy()) {
                    float regenAmount = data.getMaxEnergy() * 0.02f; // 2% per scheduled tick
                    data.regenerateEnergy(regenAmount);
                }
            });
        }
        
        // Visual effect
        if (random.m_188501_() < 0.3f) {
            // A particle spawns in 30% of runs, offset up to ±0.75 horizontally from the centre
            // and 0 to 0.5 above mid-height.
            double x = pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 1.5;
            double y = pos.m_123342_() + 0.5 + random.m_188500_() * 0.5;
            double z = pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 1.5;
            
            level.m_8767_(ParticleTypes.f_123810_,
                x, y, z, 1, 0, 0.05, 0, 0.01);
        }
        
        // Reschedule
        level.m_186460_(pos, this, 40);
    }
    
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, 
                               InteractionHand hand, BlockHitResult hit) {
        // While the crystal's cooldown runs, a use does nothing
        if (!level.f_46443_ && !player.m_36335_().m_41519_(state.m_60734_().m_5456_())) {
            // Show energy info
            WarriorDataProvider.get(player).ifPresent(data -> {
                // maxEnergy is read once and reused for both the boost and the displayed total.
                float maxEnergy = data.getMaxEnergy();
                
                // Instant energy boost
                float boostAmount = maxEnergy * 0.10f;
                // Adds 10% of max (e.g. 10 when max is 100) on every use that passes the cooldown
                // check, whatever the current energy is.
                data.regenerateEnergy(boostAmount);
                
                player.m_213846_(Component.m_237113_("§b✦ Energy Crystal ✦"));
                // Current energy is read after the boost. Both values are cast to int, which
                // truncates fractions, so 57.9 shows as 57.
                player.m_213846_(Component.m_237113_("§7Energy: §b" + (int)data.getCurrentEnergy() + "/" + (int)maxEnergy));
                player.m_213846_(Component.m_237113_("§8Nearby crystals passively restore energy"));
            });
            
            // Sound effect
            level.m_5594_(null, pos, SoundEvents.f_144243_, 
                SoundSource.BLOCKS, 1.0F, 1.0F);
            
            // Particle burst
            if (level instanceof ServerLevel serverLevel) {
                // 20 particles within radius 0.5 of the centre. The sound, this burst and the
                // cooldown below run even when the player has no warrior data.
                for (int i = 0; i < 20; i++) {
                    // Draws from Math.random instead of the RandomSource. The angle covers a full
                    // turn, so the points fill the disc horizontally, while y rises 0 to 0.5 above
                    // mid-height.
                    double angle = Math.random() * Math.PI * 2;
                    double radius = Math.random() * 0.5;
                    double x = pos.m_123341_() + 0.5 + Math.cos(angle) * radius;
                    double y = pos.m_123342_() + 0.5 + Math.random() * 0.5;
                    double z = pos.m_123343_() + 0.5 + Math.sin(angle) * radius;
                    
                    serverLevel.m_8767_(ParticleTypes.f_123810_,
                        x, y, z, 1, 0, 0.1, 0, 0.02);
                }
            }
            
            // The cooldown is set last, after the sound and particles, for 60 ticks on the block's
            // item; the check at the top tests that same item.
            player.m_36335_().m_41524_(state.m_60734_().m_5456_(), 60);
        }
        
        return InteractionResult.m_19078_(level.f_46443_);
    }
    
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Ambient particles
        if (random.m_188501_() < 0.2f) {
            // Fires on a 20% chance per display call, offset up to ±0.5 horizontally and 0 to 0.3
            // above mid-height.
            double x = pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5);
            double y = pos.m_123342_() + 0.5 + random.m_188500_() * 0.3;
            double z = pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5);
            level.m_7106_(ParticleTypes.f_123810_, x, y, z, 0, 0.02, 0);
        }
    }
}
