/*
 * Makes an adjustable training block whose settings are both stored in the block state: a
 * GRAVITY_LEVEL from 1 to 10 and an ACTIVE flag. The interaction handler changes one of the two
 * per call, depending on player.m_6144_(). After placement, a tick runs every 20 ticks and always
 * reschedules itself, but it calls applyGravityEffects only while ACTIVE is set. That method gives
 * every player in range a GRAVITY_PRESSURE effect whose strength follows the level. Players with
 * warrior data who pass a movement test also gain strength, endurance and power scaled by the same
 * level.
 */
package com.nortarex.block;

import com.nortarex.capability.WarriorDataProvider;
import com.nortarex.init.ModEffects;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

public class GravityChamberBlock extends Block {
    
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");
    /**
     * Allows levels 1 through 10. The constructor defaults to 1 and the interaction wraps 10 back
     * to 1, so the value never leaves the declared range.
     */
    public static final IntegerProperty GRAVITY_LEVEL = IntegerProperty.m_61631_("gravity_level", 1, 10);
    
    /**
     * Growth passed to m_82400_ for the effect box, so players up to this many blocks beyond the
     * block's cube are affected.
     */
    private static final int EFFECT_RADIUS = 8;
    
    public GravityChamberBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
            .m_61124_(ACTIVE, false)
            .m_61124_(GRAVITY_LEVEL, 1));
    }
    
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(ACTIVE, GRAVITY_LEVEL);
    }
    
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, 
                               InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_) {
            boolean isActive = state.m_61143_(ACTIVE);
            int currentGravity = state.m_61143_(GRAVITY_LEVEL);
            
            // When player.m_6144_() is true, only ACTIVE changes; otherwise only GRAVITY_LEVEL
            // changes. Each interaction therefore alters one property and keeps the other.
            if (player.m_6144_()) {
                // Toggle active state
                boolean newActive = !isActive;
                level.m_7731_(pos, state.m_61124_(ACTIVE, newActive), 3);
                
                if (newActive) {
                    player.m_213846_(Component.m_237113_("§aGravity Chamber §2ACTIVATED"));
                    // Shows currentGravity as read before the write; toggling does not change it,
                    // so it matches the stored level.
                    player.m_213846_(Component.m_237113_("§7Gravity Level: §e" + currentGravity + "x"));
                    level.m_5594_(null, pos, SoundEvents.f_11736_, 
                        SoundSource.BLOCKS, 1.0F, 1.0F);
                } else {
                    player.m_213846_(Component.m_237113_("§cGravity Chamber §4DEACTIVATED"));
                    level.m_5594_(null, pos, SoundEvents.f_11738_, 
                        SoundSource.BLOCKS, 1.0F, 1.0F);
                }
            } else {
                // Increase gravity level, wrapping back to 1 after 10
                int newGravity = currentGravity >= 10 ? 1 : currentGravity + 1;
                // For example, 3 becomes 4 and 10 becomes 1. The level can be changed while the
                // chamber is off and applies once it is switched on.
                level.m_7731_(pos, state.m_61124_(GRAVITY_LEVEL, newGravity), 3);
                
                // The sound after these messages rises in pitch with the level as 0.5 + level ×
                // 0.1, so level 1 gives 0.6 and level 10 gives 1.5.
                player.m_213846_(Component.m_237113_("§7Gravity Level: §e" + newGravity + "x"));
                player.m_213846_(Component.m_237113_("§8Sneak + Right-click to toggle power"));
                
                // Sound effect
                level.m_5594_(null, pos, SoundEvents.f_12216_.m_203334_(), 
                    SoundSource.BLOCKS, 0.5F, 0.5F + newGravity * 0.1F);
            }
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
    
    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        
        // Schedule tick for gravity effects
        level.m_186460_(pos, this, 20);
    }
    
    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.m_61143_(ACTIVE)) {
            // The state passed to this run supplies both ACTIVE and the level, so changes made by
            // interaction apply from the next run.
            applyGravityEffects(state, level, pos);
        }
        
        // Reschedule tick
        level.m_186460_(pos, this, 20);
    }
    
    private void applyGravityEffects(BlockState state, ServerLevel level, BlockPos pos) {
        // Read once per run and used for the effect amplifier and every stat gain below.
        int gravityLevel = state.m_61143_(GRAVITY_LEVEL);
        
        // Find players within radius
        AABB effectBox = new AABB(pos).m_82400_(EFFECT_RADIUS);
        List<Player> players = level.m_45976_(Player.class, effectBox);
        
        // Every player in the box gets the effect, with or without warrior data. Its 40-tick
        // duration is twice the 20-tick rescheduling delay, so it is renewed before it ends while
        // the player stays in range, and it lasts up to 40 ticks after they leave or the chamber
        // is switched off. The amplifier gravityLevel - 1 maps level 1 to 0 and level 10 to 9.
        for (Player player : players) {
            // Apply gravity effect
            player.m_7292_(new MobEffectInstance(
                ModEffects.GRAVITY_PRESSURE.get(),
                40, // 2 seconds
                gravityLevel - 1,
                false,
                true
            ));
            
            // Grant training stats under pressure
        	WarriorDataProvider.get(player).ifPresent(data -> {
                float trainingBonus = 1.0f + (gravityLevel * 0.5f);
                
                // Only grant stats if player is sprinting or airborne
                if (player.m_20142_() || !player.m_20096_()) {
                    // Small continuous stat gains
                    int strengthGain = gravityLevel;
                    // Endurance gains twice the level. At level 4, for example, a qualifying run
                    // adds 4 strength, 8 endurance and 12 power.
                    int enduranceGain = gravityLevel * 2;
                    
                    data.addStrength(strengthGain);
                    data.addEndurance(enduranceGain);
                    // Power grows by the sum of the other two gains, i.e. three times the level.
                    data.addPowerLevel(strengthGain + enduranceGain);
                }
            });
        }
    }
}
