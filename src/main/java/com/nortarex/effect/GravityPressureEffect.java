/*
 * A mob effect that scales one attribute down by 5 percent for its whole duration. On each call it
 * pushes an airborne player's velocity further downward and, while m_20142_() holds, turns the
 * pressure into endurance and power gains. The m_6584_ override returns true for every duration
 * and amplifier.
 */
package com.nortarex.effect;

import com.nortarex.capability.WarriorDataProvider;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class GravityPressureEffect extends MobEffect {

    public GravityPressureEffect(MobEffectCategory category, int color) {
        super(category, color);
        // MULTIPLY_TOTAL with an amount of -0.05 multiplies the attribute's final value by 0.95.
        this.m_19472_(Attributes.f_22279_, "d4e5f6a7-b8c9-d0e1-f2a3-b4c5d6e7f8a9", -0.05, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity instanceof Player player && !player.m_9236_().f_46443_) {
            // Increased gravity effect, up to a fall speed limit
            if (!player.m_20096_() && player.m_20184_().f_82480_ > -2.0) {
                double gravityMultiplier = 0.02 * (amplifier + 1);
                player.m_20256_(player.m_20184_().m_82520_(0, -gravityMultiplier, 0));
            }
            
            // Training bonus while sprinting
            WarriorDataProvider.get(player).ifPresent(data -> {
                if (player.m_20142_()) {
                    // Amplifier 2 adds 3 endurance and 6 power. The L suffix makes the power
                    // amount a long.
                    data.addEndurance(amplifier + 1);
                    data.addPowerLevel((amplifier + 1) * 2L);
                }
            });
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
