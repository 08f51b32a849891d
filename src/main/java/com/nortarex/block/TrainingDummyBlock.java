/*
 * Makes a stat-training target. The two handlers, m_6227_ and m_6256_, both call performTraining
 * when level.f_46443_ is false, so either kind of hit trains identically. performTraining adds
 * fixed gains, advances a combo counter kept in the player's warrior data and pays a bonus on
 * every hundredth hit. It then shows particles and plays a sound on every hit, even when the
 * player has no warrior data.
 */
package com.nortarex.block;

import com.nortarex.capability.WarriorDataProvider;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class TrainingDummyBlock extends Block {
    
    public TrainingDummyBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
    
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, 
                               InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_) {
            performTraining(level, pos, player);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
    
    @Override
    public void m_6256_(BlockState state, Level level, BlockPos pos, Player player) {
        // Called when block is attacked (left-clicked)
        if (!level.f_46443_) {
            performTraining(level, pos, player);
        }
    }
    
    private void performTraining(Level level, BlockPos pos, Player player) {
        WarriorDataProvider.get(player).ifPresent(data -> {
            // Fixed stat gains per hit
            int strengthGain = 1;
            int speedGain = 1;
            long powerGain = 2;
            
            data.addStrength(strengthGain);
            data.addSpeed(speedGain);
            data.addPowerLevel(powerGain);
            
            // Combo counter and bonus
            int combo = data.getComboCounter() + 1;
            data.setComboCounter(combo);
            
            // The bonus comes on every 100th hit and scales with the combo: at 100 it is +1 STR,
            // +1 SPD and +5 power; at 300 it is +3, +3 and +15.
            if (combo % 100 == 0) {
                int bonus = combo / 100;
                data.addStrength(bonus);
                data.addSpeed(bonus);
                data.addPowerLevel(bonus * 5L);
                
                player.m_213846_(Component.m_237113_("§6Combo x" + combo + "! §a+Bonus stats!"));
            }
            
            // Show training feedback
            if (level.f_46441_.m_188501_() < 0.05f) { // 5% chance for message
                player.m_213846_(Component.m_237113_("§7Training... §a+" + strengthGain + " STR, +" + speedGain + " SPD"));
            }
        });
        
        // Visual feedback
        if (level instanceof ServerLevel serverLevel) {
            // Shows five particles above the block's top centre on every hit. The sound that
            // follows varies in pitch randomly between 0.8 and 1.2.
            serverLevel.m_8767_(ParticleTypes.f_123797_,
                pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5,
                5, 0.3, 0.3, 0.3, 0.1);
        }
        
        // Hit sound
        level.m_5594_(null, pos, SoundEvents.f_12316_, 
            SoundSource.BLOCKS, 0.8f, 0.8f + level.f_46441_.m_188501_() * 0.4f);
    }
}
