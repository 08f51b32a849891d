/*
 * A mob effect whose lasting part is a flat +3.0 modifier on one attribute, registered in its
 * constructor. Its m_6742_ override acts only for players whose m_9236_() level has f_46443_ false
 * and who have warrior data. The m_6584_ override returns true only for durations divisible by 20.
 */
package com.nortarex.effect;

import com.nortarex.capability.WarriorDataProvider;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class PowerBoostEffect extends MobEffect {

    public PowerBoostEffect(MobEffectCategory category, int color) {
        super(category, color);
        // ADDITION adds 3.0 to the attribute before any MULTIPLY_BASE or MULTIPLY_TOTAL modifier
        // is applied.
        this.m_19472_(Attributes.f_22281_, "d5d0a2a8-6c37-4eeb-9e05-8f90f98c5b3f", 3.0,
                AttributeModifier.Operation.ADDITION);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity instanceof Player player && !player.m_9236_().f_46443_) {
            WarriorDataProvider.get(player).ifPresent(data -> {
                float boost = 0.1f * (amplifier + 1);
            });
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Effect applies every 20 ticks
        return duration % 20 == 0;
    }
}
