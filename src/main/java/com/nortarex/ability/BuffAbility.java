/*
 * Raises the player's power for a while. After the shared energy check it multiplies the stored
 * training multiplier and applies three timed effects whose levels derive from the multiplier.
 * When level.f_46443_ is false and the level is a ServerLevel, it also draws an aura of four
 * particle groups and plays three sounds. The multiplier change and the effects happen outside
 * that check, so they apply either way.
 */
package com.nortarex.ability;

import com.nortarex.capability.IWarriorData;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class BuffAbility extends Ability {
    private final float powerMultiplier;
    private final int durationTicks;
    
    public BuffAbility(String id, String name, String description, float energyCost,
                      int cooldownTicks, int chargeTimeTicks, long powerRequirement,
                      float powerMultiplier, int durationTicks) {
        super(id, name, description, energyCost, cooldownTicks, chargeTimeTicks, 
              powerRequirement, AbilityType.BUFF);
        this.powerMultiplier = powerMultiplier;
        this.durationTicks = durationTicks;
    }
    
    @Override
    public void execute(Player player, IWarriorData data, Level level) {
        if (!canUse(player, data)) return;

        data.consumeEnergy(energyCost);

        // The multiplier compounds while the buffs last: two uses of 1.5 give 2.25 until the
        // Strength they give runs out, when the player tick restores 1.
        float currentMultiplier = data.getTrainingMultiplier();
        data.setTrainingMultiplier(currentMultiplier * powerMultiplier);

        // The amplifier is the multiplier minus 1, capped at 4 and truncated toward zero. So 1.5
        // gives 0, 2.5 gives 1, and any multiplier of 5 or more gives 4.
        int amplifier = (int)Math.min(powerMultiplier - 1, 4);
        // Each effect lasts durationTicks: 200 for POWER_UP and 300 for RAGE_BOOST.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, durationTicks, amplifier));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, durationTicks, amplifier));
        // The third effect is one level weaker but never below 0, so both registered buffs give it
        // amplifier 0.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, durationTicks, Math.max(0, amplifier - 1)));

        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            // Rising aura pillar
            for (int y = 0; y < 4; y++) {
                for (int i = 0; i < 20; i++) {
                    double a = i / 20.0 * Math.PI * 2;
                    double r = 0.6 + Math.random() * 0.4;
                    serverLevel.m_8767_(ParticleTypes.f_123744_,
                        player.m_20185_() + Math.cos(a) * r, player.m_20186_() + y * 0.5,
                        player.m_20189_() + Math.sin(a) * r, 1, 0, 0.12, 0, 0.02);
                }
            }
            // Spiral orbs
            for (int i = 0; i < 40; i++) {
                // a covers two full turns over the 40 orbs. Meanwhile the radius shrinks from 2.0
                // to about 0.54 and the height offset rises from 1.0 to 2.95, which gives an
                // upward spiral that closes inward.
                double a = i / 40.0 * Math.PI * 4;
                double r = 2.0 - i / 40.0 * 1.5;
                serverLevel.m_8767_(ParticleTypes.f_123810_,
                    player.m_20185_() + Math.cos(a) * r, player.m_20186_() + 1.0 + i / 40.0 * 2.0,
                    player.m_20189_() + Math.sin(a) * r, 1, 0, 0.05, 0, 0.02);
            }
            // Ground ring
            for (int i = 0; i < 32; i++) {
                // Thirty-two evenly spaced particles on a fixed circle of radius 1.5, with zero
                // spread and speed.
                double a = i / 32.0 * Math.PI * 2;
                serverLevel.m_8767_(ParticleTypes.f_123813_,
                    player.m_20185_() + Math.cos(a) * 1.5, player.m_20186_() + 0.1,
                    player.m_20189_() + Math.sin(a) * 1.5, 1, 0, 0, 0, 0);
            }
            // Burst above the head
            serverLevel.m_8767_(ParticleTypes.f_123747_,
                player.m_20185_(), player.m_20186_() + 2.2, player.m_20189_(), 3, 0.2, 0.1, 0.2, 0);

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11894_, SoundSource.PLAYERS, 0.6f, 2.0f);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0f, 1.2f);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12090_, SoundSource.PLAYERS, 0.4f, 2.0f);
        }
    }
    
    public float getPowerMultiplier() { return powerMultiplier; }
    public int getDurationTicks() { return durationTicks; }
}
