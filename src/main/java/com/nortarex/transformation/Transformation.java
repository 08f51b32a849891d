/*
 * Defines a fixed set of forms, each carrying power, defense and speed multipliers, an energy
 * drain rate, a power threshold and a packed 0xRRGGBB aura color. Callers look a form up by its
 * string id with fromId and test eligibility with meetsRequirements against the threshold.
 * getNextForm walks the upgrade chain, and getRGBColor unpacks the color into three floats from 0
 * to 1.
 */
package com.nortarex.transformation;

/**
 * Represents all transformation forms with their stats and requirements
 */
public enum Transformation {
    /**
     * NONE has a zero threshold, so meetsRequirements passes for any non-negative power level, and
     * fromId falls back to it for unknown ids.
     */
    NONE("none", "Base Form", 1.0f, 1.0f, 1.0f, 0.0f, 0, 0xFFFFFF),

    SUPER_FORM_1("super1", "Super Form", 2.0f, 1.5f, 1.8f, 1.0f, 10000, 0xFFD700),
    SUPER_FORM_2("super2", "Super Form 2", 4.0f, 2.0f, 3.0f, 2.5f, 50000, 0x00BFFF),
    SUPER_FORM_3("super3", "Super Form 3", 8.0f, 2.5f, 5.0f, 5.0f, 250000, 0xFF4500),

    LEGENDARY("legendary", "Legendary Form", 15.0f, 3.0f, 8.0f, 8.0f, 1000000, 0x32CD32),
    ULTIMATE("ultimate", "Ultimate Form", 25.0f, 4.0f, 12.0f, 12.0f, 10000000, 0xFF1493),

    GOD_FORM("god", "Divine Form", 50.0f, 5.0f, 20.0f, 20.0f, 50000000, 0xDC143C),
    ULTRA_INSTINCT("ultra", "Ultra Instinct", 100.0f, 10.0f, 50.0f, 35.0f, 100000000, 0xE8E8E8),

    /**
     * BERSERKER and MYSTIC sit outside the getNextForm chain, and BERSERKER's 0.8 defense
     * multiplier is below the base 1.0.
     */
    BERSERKER("berserker", "Berserker", 6.0f, 0.8f, 4.0f, 3.0f, 100000, 0x8B0000),
    MYSTIC("mystic", "Mystic Form", 12.0f, 3.5f, 6.0f, 0.5f, 500000, 0x9400D3);

    private final String id;
    private final String displayName;
    private final float powerMultiplier;
    private final float defenseMultiplier;
    private final float speedMultiplier;
    private final float energyDrainRate;
    private final int basePowerRequirement;
    private final int auraColor;

    Transformation(String id, String displayName, float powerMult, float defMult,
                   float speedMult, float drainRate, int basePowerReq, int color) {
        this.id = id;
        this.displayName = displayName;
        this.powerMultiplier = powerMult;
        this.defenseMultiplier = defMult;
        this.speedMultiplier = speedMult;
        this.energyDrainRate = drainRate;
        this.basePowerRequirement = basePowerReq;
        this.auraColor = color;
    }

    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public float getPowerMultiplier() { return powerMultiplier; }
    public float getDefenseMultiplier() { return defenseMultiplier; }
    public float getSpeedMultiplier() { return speedMultiplier; }
    public float getEnergyDrainRate() { return energyDrainRate; }
    public int getBasePowerRequirement() { return basePowerRequirement; }
    public int getAuraColor() { return auraColor; }

    /**
     * Get the power requirement as a long
     */
    public long getPowerRequirement() {
        // The int threshold widens to long here, so the comparison in meetsRequirements is done in
        // long arithmetic against the caller's power level.
        return basePowerRequirement;
    }

    /**
     * Check if a player meets the requirements for this transformation
     * @param powerLevel The player's power level
     * @return true if the player meets requirements, false otherwise
     */
    public boolean meetsRequirements(long powerLevel) {
        return powerLevel >= getPowerRequirement();
    }

    public static Transformation fromId(String id) {
        for (Transformation t : values()) {
            // The constant's id is the receiver of equals, so a null argument matches nothing and
            // returns NONE instead of throwing; matching is case-sensitive.
            if (t.id.equals(id)) return t;
        }
        return NONE;
    }

    public Transformation getNextForm() {
        switch (this) {
            case NONE: return SUPER_FORM_1;
            case SUPER_FORM_1: return SUPER_FORM_2;
            case SUPER_FORM_2: return SUPER_FORM_3;
            case SUPER_FORM_3: return LEGENDARY;
            case LEGENDARY: return ULTIMATE;
            case ULTIMATE: return GOD_FORM;
            case GOD_FORM: return ULTRA_INSTINCT;
            // ULTRA_INSTINCT, BERSERKER and MYSTIC all land here, so callers must handle a null
            // next form.
            default: return null;
        }
    }

    public boolean isGodForm() {
        return this == GOD_FORM || this == ULTRA_INSTINCT;
    }

    public float[] getRGBColor() {
        // For 0xFFD700, red 0xFF gives 1.0, green 0xD7 (215) gives about 0.843 and blue gives 0; a
        // new array is built on each call.
        return new float[]{
            ((auraColor >> 16) & 0xFF) / 255.0f,
            ((auraColor >> 8) & 0xFF) / 255.0f,
            (auraColor & 0xFF) / 255.0f
        };
    }
}
