/*
 * Declares the mod's particle types on a Forge deferred register for the particle-type registry,
 * one static field per type, and attaches that register to an event bus through register. Every
 * entry is a SimpleParticleType built with false, so the types carry no data beyond their id and
 * differ only by registry name.
 */
package com.nortarex.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Static fields register in declaration order when the class is first initialized, which happens
 * at the latest on the call to register.
 */
public class ModParticles {

    /**
     * Same namespace as ModItems and ModSounds, so the ids read "nortarex:aura_particle"
     * and so on.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES = 
        DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "nortarex");

    // Aura Particles
    public static final RegistryObject<SimpleParticleType> AURA_PARTICLE = PARTICLES.register("aura_particle", 
        () -> new SimpleParticleType(false));
    
    /**
     * Each supplier creates a new SimpleParticleType only when the registry event fires, and the
     * RegistryObject cannot be resolved before then.
     */
    public static final RegistryObject<SimpleParticleType> SUPER_AURA = PARTICLES.register("super_aura", 
        () -> new SimpleParticleType(false));
    
    public static final RegistryObject<SimpleParticleType> LEGENDARY_AURA = PARTICLES.register("legendary_aura", 
        () -> new SimpleParticleType(false));
    
    public static final RegistryObject<SimpleParticleType> DIVINE_AURA = PARTICLES.register("divine_aura", 
        () -> new SimpleParticleType(false));

    // Energy Particles
    public static final RegistryObject<SimpleParticleType> ENERGY_SPARK = PARTICLES.register("energy_spark", 
        () -> new SimpleParticleType(false));
    
    public static final RegistryObject<SimpleParticleType> ENERGY_WAVE = PARTICLES.register("energy_wave", 
        () -> new SimpleParticleType(false));
    
    public static final RegistryObject<SimpleParticleType> CHARGE_PARTICLE = PARTICLES.register("charge_particle", 
        () -> new SimpleParticleType(false));

    // Combat Particles
    public static final RegistryObject<SimpleParticleType> IMPACT_PARTICLE = PARTICLES.register("impact_particle", 
        () -> new SimpleParticleType(false));
    
    public static final RegistryObject<SimpleParticleType> SHOCKWAVE = PARTICLES.register("shockwave", 
        () -> new SimpleParticleType(false));

    // Training Particles
    public static final RegistryObject<SimpleParticleType> TRAINING_SWEAT = PARTICLES.register("training_sweat", 
        () -> new SimpleParticleType(false));
    
    public static final RegistryObject<SimpleParticleType> POWER_GAIN = PARTICLES.register("power_gain", 
        () -> new SimpleParticleType(false));

    /**
     * Call once with the mod event bus during setup, before the particle-type registry event
     * fires; without this call none of these eleven ids exist.
     */
    public static void register(IEventBus eventBus) {
        PARTICLES.register(eventBus);
    }
}
