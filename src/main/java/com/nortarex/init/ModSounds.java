/*
 * Declares the mod's sound events on a Forge deferred register, with each static field going
 * through registerSound, which pairs a registry name with a sound location in the same namespace.
 * The SoundEvent objects are built only when the registry event fires after register attaches
 * SOUNDS to a bus, and until then the fields hold unresolved handles.
 */
package com.nortarex.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    /**
     * Must stay above the sound fields, because they call registerSound during static
     * initialization. A method call, unlike a direct field reference, still compiles when the
     * field is declared later, so SOUNDS would be null there and the call would fail with a
     * NullPointerException.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS = 
        DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "nortarex");

    // Combat Sounds
    public static final RegistryObject<SoundEvent> ENERGY_BLAST_FIRE = registerSound("energy_blast_fire");
    public static final RegistryObject<SoundEvent> ENERGY_BLAST_HIT = registerSound("energy_blast_hit");
    public static final RegistryObject<SoundEvent> ENERGY_BEAM_LOOP = registerSound("energy_beam_loop");
    public static final RegistryObject<SoundEvent> TELEPORT = registerSound("teleport");
    public static final RegistryObject<SoundEvent> DASH = registerSound("dash");

    // Transformation Sounds
    public static final RegistryObject<SoundEvent> TRANSFORM_CHARGE = registerSound("transform_charge");
    public static final RegistryObject<SoundEvent> TRANSFORM_COMPLETE = registerSound("transform_complete");
    public static final RegistryObject<SoundEvent> TRANSFORM_RELEASE = registerSound("transform_release");
    public static final RegistryObject<SoundEvent> AURA_LOOP = registerSound("aura_loop");
    public static final RegistryObject<SoundEvent> POWER_UP_START = registerSound("power_up_start");
    public static final RegistryObject<SoundEvent> POWER_UP_LOOP = registerSound("power_up_loop");
    public static final RegistryObject<SoundEvent> POWER_UP_BURST = registerSound("power_up_burst");

    // Training Sounds
    public static final RegistryObject<SoundEvent> TRAINING_HIT = registerSound("training_hit");
    public static final RegistryObject<SoundEvent> TRAINING_COMPLETE = registerSound("training_complete");
    public static final RegistryObject<SoundEvent> GRAVITY_CHAMBER_ACTIVE = registerSound("gravity_chamber_active");

    // UI Sounds
    public static final RegistryObject<SoundEvent> SCOUTER_BEEP = registerSound("scouter_beep");
    public static final RegistryObject<SoundEvent> SCOUTER_SCAN = registerSound("scouter_scan");
    public static final RegistryObject<SoundEvent> LEVEL_UP = registerSound("level_up");
    public static final RegistryObject<SoundEvent> ABILITY_UNLOCK = registerSound("ability_unlock");

    // Boss Sounds
    public static final RegistryObject<SoundEvent> BOSS_ROAR = registerSound("boss_roar");
    public static final RegistryObject<SoundEvent> BOSS_PHASE_CHANGE = registerSound("boss_phase_change");
    public static final RegistryObject<SoundEvent> BOSS_DEATH = registerSound("boss_death");

    /**
     * Uses the same namespace as SOUNDS, so "boss_roar" gives "nortarex:boss_roar" as
     * both the registry id and the location. A name used twice is rejected by the register.
     */
    private static RegistryObject<SoundEvent> registerSound(String name) {
        // Built eagerly during class initialization and captured by the supplier below, so a name
        // with invalid characters fails when the class loads, not at registry time.
        ResourceLocation location = new ResourceLocation("nortarex", name);
        // The supplier runs later, when the registry event fires, and creates the SoundEvent from
        // the captured location; the field stores the returned handle.
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(location));
    }

    /**
     * Call once with the mod event bus during setup; calling it triggers class initialization
     * first, so all 22 sounds are queued before SOUNDS is attached.
     */
    public static void register(IEventBus eventBus) {
        SOUNDS.register(eventBus);
    }
}
