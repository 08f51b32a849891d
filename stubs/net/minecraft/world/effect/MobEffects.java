// Stand-in for Minecraft's MobEffects (net.minecraft.world.effect), written for the nortarex mod.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** The built-in effects the mod gives. */
public class MobEffects {
    /** Speed: movement speed × (1 + 0.2 per level). */
    public static final MobEffect f_19596_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF)
            .m_19472_(Attributes.f_22279_, "0c6e1f52-7d0e-4a8b-9b0e-5f3c2d8a1b01", 0.2,
                    AttributeModifier.Operation.MULTIPLY_TOTAL);
    /** Strength: +3 attack damage per level. */
    public static final MobEffect f_19600_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFC700)
            .m_19472_(Attributes.f_22281_, "0c6e1f52-7d0e-4a8b-9b0e-5f3c2d8a1b02", 3.0,
                    AttributeModifier.Operation.ADDITION);
    /** Regeneration: heals 1 every 50 >> amplifier ticks. */
    public static final MobEffect f_19605_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB) {
        @Override
        public void m_6742_(LivingEntity entity, int amplifier) {
            if (entity.m_21223_() < entity.m_21233_()) {
                entity.m_5634_(1.0F);
            }
        }

        @Override
        public boolean m_6584_(int duration, int amplifier) {
            int interval = 50 >> amplifier;
            return interval <= 0 || duration % interval == 0;
        }
    };
    /** Resistance: LivingEntity.hurt takes 20% off per level. */
    public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0x9146F0);
    /** Saturation: feeds the player; food is not modelled here, so it only shows as active. */
    public static final MobEffect f_19618_ = new MobEffect(MobEffectCategory.BENEFICIAL, 0xF82423);
}
