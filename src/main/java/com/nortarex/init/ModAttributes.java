/*
 * Declares five ranged entity attributes in a deferred register under the nortarex namespace.
 * Their suppliers run only after register(eventBus) has attached the register to the mod event bus
 * and Forge fires its registry event, so get() on any of these RegistryObject fields fails before
 * then. Each attribute carries a default value and a clamp range.
 */
package com.nortarex.init;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry de atributos customizados (Attributes) para o Dragon Block Legends.
 * Estes atributos controlam várias mecânicas do jogo como nível de poder,
 * capacidade de energia, etc.
 */
public class ModAttributes {
    /**
     * Keys take the form nortarex:<name>, so each name passed to register below must be unique in
     * this register; a duplicate name fails at registration.
     */
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(
            ForgeRegistries.ATTRIBUTES, "nortarex");

    /**
     * RangedAttribute takes a translation key, default, minimum and maximum, and clamps values
     * into that range, so power level starts at 100, may grow up to Double.MAX_VALUE and never
     * drops below 0.
     */
    public static final RegistryObject<Attribute> POWER_LEVEL = ATTRIBUTES.register("power_level",
            () -> new RangedAttribute("attribute.nortarex.power_level", 100.0, 0.0, Double.MAX_VALUE)
                    .m_22084_(true));

    public static final RegistryObject<Attribute> MAX_ENERGY = ATTRIBUTES.register("max_energy",
            () -> new RangedAttribute("attribute.nortarex.max_energy", 1000.0, 0.0, Double.MAX_VALUE)
                    .m_22084_(true));

    /**
     * Unlike the two unbounded attributes above, this one is capped, so a value of 250 would be
     * clamped to 100.
     */
    public static final RegistryObject<Attribute> TRAINING_MULTIPLIER = ATTRIBUTES.register("training_multiplier",
            () -> new RangedAttribute("attribute.nortarex.training_multiplier", 1.0, 0.0, 100.0)
                    .m_22084_(true));

    /**
     * Ki control and flight speed share a default of 1 and a range of 0 to 10, so a computed 12.5
     * would be stored as 10.
     */
    public static final RegistryObject<Attribute> KI_CONTROL = ATTRIBUTES.register("ki_control",
            () -> new RangedAttribute("attribute.nortarex.ki_control", 1.0, 0.0, 10.0)
                    .m_22084_(true));

    public static final RegistryObject<Attribute> FLIGHT_SPEED = ATTRIBUTES.register("flight_speed",
            () -> new RangedAttribute("attribute.nortarex.flight_speed", 1.0, 0.0, 10.0)
                    .m_22084_(true));

    /**
     * Must be called with the mod event bus before the registry events fire; without it none of
     * these attributes exists.
     */
    public static void register(IEventBus eventBus) {
        ATTRIBUTES.register(eventBus);
    }
}
