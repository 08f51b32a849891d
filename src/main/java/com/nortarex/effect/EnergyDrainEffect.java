/*
 * A mob effect that, for a player whose m_9236_() level has f_46443_ false and who has warrior
 * data, drains a flat amount of energy and deals damage once energy is spent. Its m_6584_ override
 * returns true only for durations divisible by 10.
 */
package com.nortarex.effect;

import com.nortarex.capability.WarriorDataProvider;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class EnergyDrainEffect extends MobEffect {

    public EnergyDrainEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity instanceof Player player && !player.m_9236_().f_46443_) {
            WarriorDataProvider.get(player).ifPresent(data -> {
                
                // Drain energy based on amplifier
                float drainAmount = (amplifier + 1) * 20;
                // Amplifier 0 drains 20 energy and amplifier 2 drains 60.
                data.consumeEnergy(drainAmount);
                
                // Damage the player once energy runs out
                if (data.getCurrentEnergy() <= 0) {
                    // This is checked after the drain, so the call that empties energy also deals
                    // damage: 2 at amplifier 0 and 6 at amplifier 2. The damage repeats on each
                    // later call while energy stays at or below zero.
                    player.m_6469_(player.m_269291_().m_269425_(), (amplifier + 1) * 2);
                }
            });
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Apply every 10 ticks
        return duration % 10 == 0;
    }
}
