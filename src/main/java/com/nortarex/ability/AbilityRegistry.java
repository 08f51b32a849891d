/*
 * Creates one instance of each ability as a static constant while the class initializes, and
 * indexes each by its id in a shared map. The typed constants and the id lookups therefore refer
 * to the same objects. The static get, exists and getAll methods read that map, which is filled
 * only during class initialization.
 */
package com.nortarex.ability;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AbilityRegistry {
    /**
     * This must stay above the constants. Static fields initialize top to bottom, so register
     * would find a null map if this were declared later. HashMap keeps no ordering, so getAll does
     * not return abilities in declaration order.
     */
    private static final Map<String, Ability> ABILITIES = new HashMap<>();
    
    /**
     * After the description, the arguments follow EnergyBlastAbility's constructor: energy 30,
     * cooldown 15 ticks, no charge time, power requirement 0, size 1.0, speed 1.5, then the color.
     */
    public static final EnergyBlastAbility ENERGY_BLAST = register(new EnergyBlastAbility(
        "energy_blast", "Energy Blast", "A basic energy projectile",
        30f, 15, 0, 0, 1.0f, 1.5f, 0xFFFF00
    ));
    
    public static final EnergyBlastAbility POWER_BLAST = register(new EnergyBlastAbility(
        "power_blast", "Power Blast", "A stronger energy projectile",
        60f, 25, 10, 500, 1.5f, 2.0f, 0xFF6600
    ));
    
    public static final EnergyBlastAbility MEGA_BLAST = register(new EnergyBlastAbility(
        "mega_blast", "Mega Blast", "A devastating energy attack",
        150f, 40, 20, 3000, 2.5f, 1.8f, 0xFF0000
    ));
    
    /**
     * For beams the fourth argument is the energy cost, which BeamAbility.execute spends once per
     * call. The last three arguments are duration 30 ticks, range 50 and the color.
     */
    public static final BeamAbility ENERGY_BEAM = register(new BeamAbility(
        "energy_beam", "Energy Beam", "A continuous beam of energy",
        5f, 0, 5, 200, 30, 50f, 0x00FFFF
    ));
    
    public static final BeamAbility DEATH_BEAM = register(new BeamAbility(
        "death_beam", "Death Beam", "A piercing beam that penetrates enemies",
        3f, 0, 0, 2000, 60, 100f, 0xFF00FF
    ));
    
    public static final BeamAbility KAMEHAMEHA = register(new BeamAbility(
        "kamehameha", "Kamehameha", "A legendary beam technique",
        100f, 60, 30, 5000, 60, 150f, 0x00BFFF
    ));
    
    public static final ExplosiveAbility ENERGY_EXPLOSION = register(new ExplosiveAbility(
        "energy_explosion", "Energy Explosion", "Release energy in all directions",
        100f, 45, 10, 1500, 5f, 0xFFAA00
    ));
    
    public static final ExplosiveAbility SPIRIT_BOMB = register(new ExplosiveAbility(
        "spirit_bomb", "Spirit Bomb", "Gather energy from all living things",
        300f, 120, 60, 80000, 10f, 0x87CEEB
    ));
    
    /**
     * This reaches the map through the same register call as the typed abilities above, and is
     * keyed by the id string given first.
     */
    public static final TeleportAbility INSTANT_TRANSMISSION = register(new TeleportAbility(
        "instant_transmission", "Instant Transmission", "Teleport to your target location",
        50f, 30, 0, 3000, 100f
    ));
    
    /**
     * DashAbility arguments end with dash distance 10 and afterimage count 3. That count gives
     * nine trail points, and the distance is above the threshold for the extra trail particles.
     */
    public static final DashAbility AFTERIMAGE = register(new DashAbility(
        "afterimage", "Afterimage", "Dash forward leaving afterimages",
        20f, 8, 0, 300, 10f, 3
    ));
    
    /**
     * BuffAbility arguments end with multiplier 1.5 and duration 200 ticks. A power requirement of
     * 0 leaves only the energy check in canUse.
     */
    public static final BuffAbility POWER_UP = register(new BuffAbility(
        "power_up", "Power Up", "Temporarily increase your power",
        50f, 120, 20, 0, 1.5f, 200
    ));
    
    public static final BuffAbility RAGE_BOOST = register(new BuffAbility(
        "rage_boost", "Rage Boost", "Channel your anger for massive power",
        100f, 240, 30, 25000, 2.5f, 300
    ));
    
    public static final UltimateAbility FINAL_FLASH = register(new UltimateAbility(
        "final_flash", "Final Flash", "Release all your energy in one devastating attack",
        300f, 180, 45, 50000, 300f, 10f, 0xFFD700
    ));
    
    public static final UltimateAbility OMEGA_BLAST = register(new UltimateAbility(
        "omega_blast", "Omega Blast", "The ultimate destruction technique",
        500f, 300, 60, 200000, 500f, 15f, 0x8B0000
    ));
    
    /**
     * This is registered as a DashAbility, so execute performs a dash with distance 8 and
     * afterimage count 1. At exactly 8 it never gets the extra particles that DashAbility adds
     * above distance 8.
     */
    public static final DashAbility FLIGHT = register(new DashAbility(
        "flight", "Flight", "Activate flight mode",
        10f, 5, 0, 0, 8f, 1
    ));
    
    /**
     * Stores the ability under its id and returns the same instance, so each constant can be
     * declared in one expression. A second ability with the same id replaces the first in the map,
     * while the earlier constant still holds its own object.
     */
    public static <T extends Ability> T register(T ability) {
        ABILITIES.put(ability.getId(), ability);
        return ability;
    }
    
    /**
     * Returns null for an id that was never registered.
     */
    public static Ability get(String id) {
        return ABILITIES.get(id);
    }
    
    /**
     * Returns the map's live values view, not a copy. Removing from it removes the ability from
     * the registry.
     */
    public static Collection<Ability> getAll() {
        return ABILITIES.values();
    }
    
    public static boolean exists(String id) {
        return ABILITIES.containsKey(id);
    }
}
