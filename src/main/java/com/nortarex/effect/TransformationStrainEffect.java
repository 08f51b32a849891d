/*
 * A mob effect that clamps a player's current warrior energy down to a share of max energy, and
 * the share shrinks as the amplifier grows. It acts only when the player's m_9236_() level has
 * f_46443_ false and the player has warrior data. The m_6584_ override returns true only for
 * durations divisible by 20.
 */
package com.nortarex.effect;

import com.nortarex.capability.WarriorDataProvider;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class TransformationStrainEffect extends MobEffect {

    public TransformationStrainEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity instanceof Player player && !player.m_9236_().f_46443_) {
            WarriorDataProvider.get(player).ifPresent(data -> {
                
                // Cap current energy at a fraction of max based on strain
                float currentEnergy = data.getCurrentEnergy();
                float maxEnergy = data.getMaxEnergy();
                // Amplifier 0 caps energy at 50 percent of max, and amplifier 2 caps it at 30
                // percent, so a max of 1000 gives a cap of 300. At amplifier 5 the factor reaches
                // zero, and above that it is negative.
                float energyCap = maxEnergy * (0.5f - (amplifier * 0.1f));
                
                // This only ever lowers energy. A player already under the cap keeps the current
                // amount.
                if (currentEnergy > energyCap) {
                    data.setCurrentEnergy(energyCap);
                }
            });
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Apply every 20 ticks
        return duration % 20 == 0;
    }
}
