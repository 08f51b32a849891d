/*
 * A mob effect that adds a flat amount of warrior energy to a player. It acts only when the
 * player's m_9236_() level has f_46443_ false and the player has warrior data. Its m_6584_
 * override returns true only for durations divisible by 20.
 */
package com.nortarex.effect;

import com.nortarex.capability.WarriorDataProvider;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class EnergyRegenEffect extends MobEffect {

    public EnergyRegenEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity instanceof Player player && !player.m_9236_().f_46443_) {
            WarriorDataProvider.get(player).ifPresent(data -> {
                
                // Regenerate energy based on amplifier
                float regenAmount = (amplifier + 1) * 10;
                // Amplifier 0 adds 10 and amplifier 1 adds 20. Whether energy stops at max is up
                // to regenerateEnergy.
                data.regenerateEnergy(regenAmount);
            });
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Apply every 20 ticks
        return duration % 20 == 0;
    }
}
