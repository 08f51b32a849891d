/*
 * Declares eight mob effects in a deferred register, each built from its own effect class with a
 * MobEffectCategory and an int constant written in hex. Four use BENEFICIAL, three use HARMFUL and
 * one uses NEUTRAL. The suppliers run only when register(eventBus) has attached the register and
 * the registry event fires, so get() on these fields fails earlier.
 */
package com.nortarex.init;

import com.nortarex.effect.EnergyDrainEffect;
import com.nortarex.effect.EnergyRegenEffect;
import com.nortarex.effect.GravityPressureEffect;
import com.nortarex.effect.PowerBoostEffect;
import com.nortarex.effect.PowerSuppressionEffect;
import com.nortarex.effect.TransformationStrainEffect;
import com.nortarex.effect.WarriorSpiritEffect;
import com.nortarex.effect.ZenkaiBoostEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry de todos os efeitos de poder do mod Dragon Block Legends.
 */
public class ModEffects {
    /**
     * Effects are keyed under the mod namespace, for example nortarex:power_boost.
     */
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(
            ForgeRegistries.MOB_EFFECTS, "nortarex");

    /**
     * Each supplier constructs a new instance of its effect class, so the category and hex
     * constant given here are fixed for that registered effect.
     */
    public static final RegistryObject<MobEffect> POWER_BOOST = EFFECTS.register("power_boost",
            () -> new PowerBoostEffect(MobEffectCategory.BENEFICIAL, 0xFFD700));

    public static final RegistryObject<MobEffect> ENERGY_REGEN = EFFECTS.register("energy_regen",
            () -> new EnergyRegenEffect(MobEffectCategory.BENEFICIAL, 0x00FFFF));

    public static final RegistryObject<MobEffect> WARRIOR_SPIRIT = EFFECTS.register("warrior_spirit",
            () -> new WarriorSpiritEffect(MobEffectCategory.BENEFICIAL, 0xFF4500));

    /**
     * ZENKAI_BOOST is the last of the four BENEFICIAL entries; the ones below are HARMFUL or
     * NEUTRAL.
     */
    public static final RegistryObject<MobEffect> ZENKAI_BOOST = EFFECTS.register("zenkai_boost",
            () -> new ZenkaiBoostEffect(MobEffectCategory.BENEFICIAL, 0x32CD32));

    public static final RegistryObject<MobEffect> ENERGY_DRAIN = EFFECTS.register("energy_drain",
            () -> new EnergyDrainEffect(MobEffectCategory.HARMFUL, 0x800080));

    /**
     * POWER_SUPPRESSION and GRAVITY_PRESSURE share the HARMFUL category with ENERGY_DRAIN, and
     * each gets a distinct hex constant.
     */
    public static final RegistryObject<MobEffect> POWER_SUPPRESSION = EFFECTS.register("power_suppression",
            () -> new PowerSuppressionEffect(MobEffectCategory.HARMFUL, 0x404040));

    public static final RegistryObject<MobEffect> GRAVITY_PRESSURE = EFFECTS.register("gravity_pressure",
            () -> new GravityPressureEffect(MobEffectCategory.HARMFUL, 0x8B4513));

    /**
     * This is the only entry registered with the NEUTRAL category.
     */
    public static final RegistryObject<MobEffect> TRANSFORMATION_STRAIN = EFFECTS.register("transformation_strain",
            () -> new TransformationStrainEffect(MobEffectCategory.NEUTRAL, 0xAAAAAA));

    /**
     * Must receive the mod event bus; until the registry event fires, get() on any field above
     * fails.
     */
    public static void register(IEventBus eventBus) {
        EFFECTS.register(eventBus);
    }
}
