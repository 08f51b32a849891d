/*
 * A mob effect made only of three attribute modifiers, all set in the constructor. Two are flat
 * ADDITION bonuses of 5.0 and 0.5, applied before multipliers. The third is a MULTIPLY_TOTAL of
 * 0.1, which scales its attribute by 1.1.
 */
package com.nortarex.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class WarriorSpiritEffect extends MobEffect {

    public WarriorSpiritEffect(MobEffectCategory category, int color) {
        super(category, color);
        // Each modifier has its own fixed UUID string, so the three can sit on one entity
        // together.
        this.m_19472_(Attributes.f_22281_, "b0c5a1d3-8f4e-4c2a-9b6d-1e2f3a4b5c6d", 5.0,
                AttributeModifier.Operation.ADDITION);
        this.m_19472_(Attributes.f_22279_, "c1d6b2e4-9f5f-4d3b-a7e0-2f3a4b5c6d7e", 0.1,
                AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22278_, "d2e7c3f5-a0f6-4e4c-b8f1-3a4b5c6d7e8f", 0.5, AttributeModifier.Operation.ADDITION);
    }
}
