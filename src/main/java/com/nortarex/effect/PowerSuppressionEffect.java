/*
 * A mob effect with no per-tick logic. It only lowers three attributes through modifiers
 * registered in its constructor.
 */
package com.nortarex.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PowerSuppressionEffect extends MobEffect {

    public PowerSuppressionEffect(MobEffectCategory category, int color) {
        super(category, color);
        // Reduce combat attributes
        this.m_19472_(Attributes.f_22281_, "a1b2c3d4-e5f6-a7b8-c9d0-e1f2a3b4c5d6", -0.3, 
                     AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22279_, "b2c3d4e5-f6a7-b8c9-d0e1-f2a3b4c5d6e7", -0.2, 
                     AttributeModifier.Operation.MULTIPLY_TOTAL);
        this.m_19472_(Attributes.f_22283_, "c3d4e5f6-a7b8-c9d0-e1f2-a3b4c5d6e7f8", -0.2, 
                     AttributeModifier.Operation.MULTIPLY_TOTAL);
    }
}
