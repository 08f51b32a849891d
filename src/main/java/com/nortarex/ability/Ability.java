/*
 * Base type for player abilities. It holds costs and requirements that are fixed at construction,
 * and each subclass supplies the effect in execute. BeamAbility, BuffAbility, DashAbility and
 * EnergyBlastAbility all follow the same order in execute: they call canUse first, then
 * consumeEnergy, then run their effect. Subclasses may replace calculateDamage with their own
 * scaling of the power level.
 */
package com.nortarex.ability;

import com.nortarex.capability.IWarriorData;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Ability {
    protected final String id;
    protected final String name;
    protected final String description;
    /**
     * Checked by canUse and spent in one lump on each execute call by the subclasses in this
     * package.
     */
    protected final float energyCost;
    protected final int cooldownTicks;
    protected final int chargeTimeTicks;
    /**
     * Compared with the base power level, not with getPowerLevel. A requirement of 0 passes for
     * any non-negative base power.
     */
    protected final long powerRequirement;
    protected final AbilityType type;
    
    public enum AbilityType {
        BLAST, BEAM, EXPLOSIVE, BUFF, MOVEMENT, ULTIMATE, PASSIVE
    }
    
    public Ability(String id, String name, String description, float energyCost, 
                   int cooldownTicks, int chargeTimeTicks, long powerRequirement, AbilityType type) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.energyCost = energyCost;
        this.cooldownTicks = cooldownTicks;
        this.chargeTimeTicks = chargeTimeTicks;
        this.powerRequirement = powerRequirement;
        this.type = type;
    }
    
    public abstract void execute(Player player, IWarriorData data, Level level);
    
    /**
     * Does nothing by default. It is a hook that receives how far charging has progressed.
     */
    public void onCharging(Player player, IWarriorData data, int chargeProgress) {}
    
    /**
     * Energy is tested before power, and either failing returns false. Neither cooldownTicks nor
     * chargeTimeTicks is consulted here.
     */
    public boolean canUse(Player player, IWarriorData data) {
        if (!data.hasEnoughEnergy(energyCost)) return false;
        if (data.getBasePowerLevel() < powerRequirement) return false;
        return true;
    }
    
    /**
     * The default scale is one hundredth of the current power level, so power 1000 gives 10.
     * BeamAbility and EnergyBlastAbility override it with smaller factors.
     */
    public float calculateDamage(IWarriorData data) {
        return data.getPowerLevel() * 0.01f;
    }
    
    public String getId() { return id; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public float getEnergyCost() { return energyCost; }
    public int getCooldownTicks() { return cooldownTicks; }
    public int getChargeTimeTicks() { return chargeTimeTicks; }
    public long getPowerRequirement() { return powerRequirement; }
    public AbilityType getType() { return type; }
}
