/*
 * A mob effect that grants two flat ADDITION attribute bonuses, 2.0 and 4.0, for as long as it
 * lasts. It also has onEffectStarted, which gives a player whose m_9236_() level has f_46443_
 * false a set of warrior stat gains that scale with the amplifier. The m_6584_ override returns
 * false for every duration and amplifier.
 */
package com.nortarex.effect;

import com.nortarex.capability.WarriorDataProvider;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class ZenkaiBoostEffect extends MobEffect {

    public ZenkaiBoostEffect(MobEffectCategory category, int color) {
        super(category, color);
        // ADDITION adds these amounts before any multiplier, so both bonuses are flat amounts that
        // do not scale with the entity's other modifiers.
        this.m_19472_(Attributes.f_22281_, "e3f8d4a6-b1f7-4f5d-c9f2-4b5c6d7e8f9a", 2.0,
                AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22276_, "f4a9e5b7-c2f8-4a6e-d0f3-5c6d7e8f9a0b", 4.0,
                AttributeModifier.Operation.ADDITION);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity instanceof Player player && !player.m_9236_().f_46443_) {
        }
    }

    public void onEffectStarted(LivingEntity entity, int amplifier) {
        if (entity instanceof Player player && !player.m_9236_().f_46443_) {
            WarriorDataProvider.get(player).ifPresent(data -> {
                
                // Instant power boost from Zenkai
                long powerBoost = 500L * (amplifier + 1);
                data.addPowerLevel(powerBoost);
                
                // Stat boosts
                data.addStrength(5 * (amplifier + 1));
                data.addDefense(5 * (amplifier + 1));
                data.addEndurance(3 * (amplifier + 1));
            });
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Returns false for every duration and amplifier, unlike the other effects here, which
        // return true on a tick schedule.
        return false;
    }
}
