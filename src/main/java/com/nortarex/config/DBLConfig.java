/*
 * Builds one ForgeConfigSpec with five named sections of tunable values: training, energy, combat,
 * transformation thresholds and the dimension. A static initializer works through the shared
 * BUILDER in a fixed order. For each section it pushes the name, defines each value with a key,
 * comment and default (plus an allowed range for numbers), then pops back out. After the last
 * section, SPEC is built from that same builder. The public final handles are how other code reads
 * the values.
 */
package com.nortarex.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class DBLConfig {
    /**
     * Every push, define and pop below changes this one builder in sequence, so its state when
     * build() is called decides the layout of SPEC.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned only at the end of the static block, after every value and section has been
     * defined, so the spec covers all of them.
     */
    public static final ForgeConfigSpec SPEC;
    
    // Training Settings
    public static final ForgeConfigSpec.DoubleValue BASE_TRAINING_MULTIPLIER;
    public static final ForgeConfigSpec.IntValue MAX_POWER_LEVEL;
    public static final ForgeConfigSpec.DoubleValue GRAVITY_CHAMBER_MULTIPLIER;
    
    // Energy Settings
    public static final ForgeConfigSpec.IntValue BASE_MAX_ENERGY;
    public static final ForgeConfigSpec.DoubleValue ENERGY_REGEN_RATE;
    public static final ForgeConfigSpec.DoubleValue TRANSFORMATION_DRAIN_RATE;
    
    // Combat Settings
    public static final ForgeConfigSpec.DoubleValue ENERGY_BLAST_DAMAGE_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue MELEE_DAMAGE_MULTIPLIER;
    public static final ForgeConfigSpec.BooleanValue FLIGHT_ENABLED;
    public static final ForgeConfigSpec.DoubleValue FLIGHT_SPEED;
    public static final ForgeConfigSpec.BooleanValue FIRST_PERSON_PARTICLES;
    
    // Transformation Requirements
    public static final ForgeConfigSpec.IntValue SUPER_FORM_1_REQUIREMENT;
    public static final ForgeConfigSpec.IntValue SUPER_FORM_2_REQUIREMENT;
    public static final ForgeConfigSpec.IntValue SUPER_FORM_3_REQUIREMENT;
    public static final ForgeConfigSpec.IntValue LEGENDARY_FORM_REQUIREMENT;
    public static final ForgeConfigSpec.IntValue ULTIMATE_FORM_REQUIREMENT;
    
    // Dimension Settings
    public static final ForgeConfigSpec.BooleanValue ENABLE_HYPERBOLIC_DIMENSION;
    public static final ForgeConfigSpec.IntValue HYPERBOLIC_TIME_MULTIPLIER;

    static {
        // Each push puts the keys that follow under this section name until the matching pop, so
        // the first key's full path is Training Settings.baseTrainingMultiplier. Without the pop,
        // the next section would nest inside this one.
        BUILDER.push("Training Settings");
        
        BASE_TRAINING_MULTIPLIER = BUILDER
                .comment("Base multiplier for all training gains")
                .defineInRange("baseTrainingMultiplier", 1.0, 0.1, 10.0);
                
        // The upper bound is the int limit, so in practice only the lower bound of 1000 constrains
        // this value. The default of 100000000 fits within that range.
        MAX_POWER_LEVEL = BUILDER
                .comment("Maximum achievable power level")
                .defineInRange("maxPowerLevel", 100000000, 1000, Integer.MAX_VALUE);
                
        GRAVITY_CHAMBER_MULTIPLIER = BUILDER
                .comment("Training multiplier inside gravity chambers")
                .defineInRange("gravityChamberMultiplier", 5.0, 1.0, 100.0);
        
        // Closes Training Settings before Energy Settings is opened, so the two sections stay
        // siblings.
        BUILDER.pop();
        
        BUILDER.push("Energy Settings");
        
        BASE_MAX_ENERGY = BUILDER
                .comment("Base maximum energy for new players")
                .defineInRange("baseMaxEnergy", 1000, 100, 1000000);
                
        // The range runs from 0.001 to 1.0, so zero cannot be configured here. The comment calls
        // this a percentage, but the value is stored as a fraction of max (0.02 by default).
        ENERGY_REGEN_RATE = BUILDER
                .comment("Energy regeneration per second (percentage of max)")
                .defineInRange("energyRegenRate", 0.02, 0.001, 1.0);
                
        // Unlike the regen rate, 0.0 is inside this range, and the cap is 100.0.
        TRANSFORMATION_DRAIN_RATE = BUILDER
                .comment("Energy drain rate while transformed (per second)")
                .defineInRange("transformationDrainRate", 0.5, 0.0, 100.0);
        
        BUILDER.pop();
        
        BUILDER.push("Combat Settings");
        
        // Both combat multipliers are small fractions with a floor of 0.001. The melee cap of 0.5
        // is half the blast cap of 1.0.
        ENERGY_BLAST_DAMAGE_MULTIPLIER = BUILDER
                .comment("Damage multiplier for energy blasts based on power level")
                .defineInRange("energyBlastDamageMultiplier", 0.01, 0.001, 1.0);
                
        MELEE_DAMAGE_MULTIPLIER = BUILDER
                .comment("Melee damage multiplier based on power level")
                .defineInRange("meleeDamageMultiplier", 0.005, 0.001, 0.5);
                
        // Booleans are defined without a range, so only true or false is accepted.
        FLIGHT_ENABLED = BUILDER
                .comment("Enable flight ability")
                .define("flightEnabled", true);
                
        FLIGHT_SPEED = BUILDER
                .comment("Base flight speed")
                .defineInRange("flightSpeed", 0.08, 0.01, 1.0);
                
        FIRST_PERSON_PARTICLES = BUILDER
                .comment("Enable first person visual effects and particles (screen flash, aura, particles) during transformations")
                .define("firstPersonParticles", true);
        
        BUILDER.pop();
        
        BUILDER.push("Transformation Requirements");
        
        // The five thresholds default to rising values: 10000, 50000, 250000, 1000000 and
        // 10000000. Each has its own range of 100 to Integer.MAX_VALUE, and the spec checks them
        // neither against each other nor against maxPowerLevel.
        SUPER_FORM_1_REQUIREMENT = BUILDER
                .comment("Power level required for Super Form 1")
                .defineInRange("superForm1Requirement", 10000, 100, Integer.MAX_VALUE);
                
        SUPER_FORM_2_REQUIREMENT = BUILDER
                .comment("Power level required for Super Form 2")
                .defineInRange("superForm2Requirement", 50000, 100, Integer.MAX_VALUE);
                
        SUPER_FORM_3_REQUIREMENT = BUILDER
                .comment("Power level required for Super Form 3")
                .defineInRange("superForm3Requirement", 250000, 100, Integer.MAX_VALUE);
                
        LEGENDARY_FORM_REQUIREMENT = BUILDER
                .comment("Power level required for Legendary Form")
                .defineInRange("legendaryFormRequirement", 1000000, 100, Integer.MAX_VALUE);
                
        ULTIMATE_FORM_REQUIREMENT = BUILDER
                .comment("Power level required for Ultimate Form")
                .defineInRange("ultimateFormRequirement", 10000000, 100, Integer.MAX_VALUE);
        
        BUILDER.pop();
        
        BUILDER.push("Dimension Settings");
        
        ENABLE_HYPERBOLIC_DIMENSION = BUILDER
                .comment("Enable the Hyperbolic Time Chamber dimension")
                .define("enableHyperbolicDimension", true);
                
        // An integer factor from 1 to 10000, with a default of 365. By the comment's wording, a
        // value of 1 means time passes at the normal rate.
        HYPERBOLIC_TIME_MULTIPLIER = BUILDER
                .comment("Time passes X times faster in the Hyperbolic Time Chamber")
                .defineInRange("hyperbolicTimeMultiplier", 365, 1, 10000);
        
        BUILDER.pop();
        
        // Runs after the final pop, so no section is left open when the spec is built.
        SPEC = BUILDER.build();
    }
}
