/*
 * Makes a block that can be switched on and off and that tops up the energy of players standing
 * near it while its ACTIVE property is true. The interaction handler flips ACTIVE and reports the
 * new state to the player. m_6807_ schedules a tick 10 ticks ahead. The tick handler does its
 * work, then schedules the next tick with the same 10-tick delay, so the cycle keeps going on its
 * own. Because the tick handler reads ACTIVE from the state it is given each time, a toggle takes
 * effect on the next run without any rescheduling. A separate display handler adds particles,
 * again only while ACTIVE is true.
 */
package com.nortarex.block;

import com.nortarex.capability.WarriorDataProvider;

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
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

public class EnergyChargerBlock extends Block {
    
    /**
     * Block-state flag read by both the interaction handler and the tick handler. The constructor
     * sets false as the default, so a newly set block starts idle.
     */
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");
    
    public EnergyChargerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
            .m_61124_(ACTIVE, false));
    }
    
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ACTIVE);
    }
    
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, 
                               InteractionHand hand, BlockHitResult hit) {
        // State changes, messages and sounds happen only when level.f_46443_ is false, and the
        // returned result is derived from that same flag.
        if (!level.f_46443_) {
            boolean isActive = state.m_61143_(ACTIVE);
            // The written value is the inverse of the one read just before, and the branch below
            // tests that old value: a charger that was off reports ACTIVATED.
            level.m_7731_(pos, state.m_61124_(ACTIVE, !isActive), 3);
            
            if (!isActive) {
                player.m_213846_(Component.m_237113_("§bEnergy Charger §aACTIVATED"));
                player.m_213846_(Component.m_237113_("§7Stand nearby to rapidly restore energy"));
                level.m_5594_(null, pos, SoundEvents.f_11736_, 
                    SoundSource.BLOCKS, 1.0F, 1.5F);
            } else {
                player.m_213846_(Component.m_237113_("§bEnergy Charger §cDEACTIVATED"));
                level.m_5594_(null, pos, SoundEvents.f_11738_, 
                    SoundSource.BLOCKS, 1.0F, 1.5F);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
    
    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        
        // Schedule tick for energy regeneration
        level.m_186460_(pos, this, 10);
    }
    
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // ACTIVE comes from the state handed to this run, so a toggle made between runs is
        // honoured on the next run.
        if (state.m_61143_(ACTIVE)) {
            // Find players within 2 blocks
            AABB area = new AABB(pos).m_82377_(2.0, 3.0, 2.0);
            // The box is the block's own cube grown by 2 horizontally and 3 vertically, per the
            // arguments. Every player in it who has warrior data is considered.
            level.m_45976_(Player.class, area).forEach(player -> {
                WarriorDataProvider.get(player).ifPresent(data -> {
                    if (data.getCurrentEnergy() < data.getMaxEnergy()) {
                        // Rapid energy restoration
                        float chargeAmount = data.getMaxEnergy() * 0.05f;
                        data.regenerateEnergy(chargeAmount);
                        
                        // Visual effects
                        if (random.m_188501_() < 0.3f) {
                            level.m_8767_(ParticleTypes.f_175830_, 
                                player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 
                                3, 0.3, 0.5, 0.3, 0.02);
                        }
                    }
                });
            });
            
            // Active effects
            if (random.m_188501_() < 0.5f) {
                double x = pos.m_123341_() + 0.5;
                double y = pos.m_123342_() + 1;
                double z = pos.m_123343_() + 0.5;
                
                // Spawns three particles per burst. Each sits on a circle of radius 0.5 around the
                // top-centre point, at an angle equal to a random fraction times 2π, and at a
                // random height up to one block above the top.
                for (int i = 0; i < 3; i++) {
                    double angle = random.m_188500_() * Math.PI * 2;
                    double radius = 0.5;
                    level.m_8767_(ParticleTypes.f_175830_, 
                        x + Math.cos(angle) * radius,
                        y + random.m_188500_(),
                        z + Math.sin(angle) * radius,
                        1, 0, 0.05, 0, 0.01);
                }
            }
        }
        
        // Reschedule tick
        level.m_186460_(pos, this, 10);
    }
    
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Display particles need both ACTIVE and a 40% roll. The position jitters by up to ±0.25
        // horizontally and from 0 to 0.5 above the top face.
        if (state.m_61143_(ACTIVE) && random.m_188501_() < 0.4f) {
            double x = pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 0.5;
            double y = pos.m_123342_() + 1 + random.m_188500_() * 0.5;
            double z = pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 0.5;
            level.m_7106_(ParticleTypes.f_175830_, x, y, z, 0, 0.05, 0);
        }
    }
}
