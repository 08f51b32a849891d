/*
 * Declares the per-player warrior state: power, energy, five stats, training, transformations with
 * mastery, techniques, abilities with cooldowns, combat records and aura. serializeNBT and
 * deserializeNBT turn that state into a CompoundTag and back. copyFrom transfers one instance's
 * values into another, and sync pushes the current state outward.
 */
package com.nortarex.capability;

import com.nortarex.transformation.Transformation;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

/**
 * Interface principale per i dati del guerriero
 */
public interface IWarriorData {
    
    // === POWER LEVEL ===
    long getPowerLevel();
    void setPowerLevel(long level);
    /**
     * Changes the base value rather than the transformed one; WarriorData caps the result at
     * DBLConfig.MAX_POWER_LEVEL but does not floor negative amounts.
     */
    void addPowerLevel(long amount);
    long getBasePowerLevel(); // Power senza moltiplicatori trasformazione
    void setBasePowerLevel(long level);
    
    // === ENERGY ===
    float getCurrentEnergy();
    void setCurrentEnergy(float energy);
    float getMaxEnergy();
    void setMaxEnergy(float maxEnergy);
    void consumeEnergy(float amount);
    void regenerateEnergy(float amount);
    /**
     * Only compares, deducting nothing, so a caller must follow a true result with consumeEnergy
     * to actually spend the energy.
     */
    boolean hasEnoughEnergy(float required);
    
    // === STATS ===
    int getStrength();
    void setStrength(int value);
    void addStrength(int value);
    
    int getDefense();
    void setDefense(int value);
    void addDefense(int value);
    
    int getSpeed();
    void setSpeed(int value);
    void addSpeed(int value);
    
    int getEndurance();
    void setEndurance(int value);
    void addEndurance(int value);
    
    int getMind();
    void setMind(int value);
    void addMind(int value);
    
    // === ALLENAMENTO ===
    int getTrainingPoints();
    void setTrainingPoints(int points);
    void addTrainingPoints(int points);
    
    float getTrainingMultiplier();
    void setTrainingMultiplier(float multiplier);
    
    boolean isTraining();
    void setTraining(boolean training);
    
    int getGravityLevel();
    void setGravityLevel(int level);
    
    // === TRASFORMAZIONI ===
    Transformation getCurrentTransformation();
    void setCurrentTransformation(Transformation transformation);
    
    boolean hasUnlockedTransformation(Transformation transformation);
    /**
     * Unlocking is what allows setCurrentTransformation to switch to a transformation; WarriorData
     * ignores requests for locked ones.
     */
    void unlockTransformation(Transformation transformation);
    
    float getTransformationMastery(Transformation transformation);
    void setTransformationMastery(Transformation transformation, float mastery);
    void addTransformationMastery(Transformation transformation, float amount);
    
    // === TECNICHE ===
    boolean hasUnlockedFlight();
    void setFlightUnlocked(boolean unlocked);
    
    boolean isFlying();
    void setFlying(boolean flying);
    
    boolean hasUnlockedTeleport();
    void setTeleportUnlocked(boolean unlocked);
    
    // === ABILITÀ EQUIPAGGIATE ===
    int getAbilitySlots();
    void setAbilitySlots(int slots);
    
    String[] getEquippedAbilities(); // IDs delle abilità equipaggiate
    /**
     * Slot is a zero-based index into the array returned by getEquippedAbilities.
     */
    void setEquippedAbility(int slot, String abilityId);
    
    List<String> getUnlockedAbilities();
    void addUnlockedAbility(String abilityId);
    boolean hasUnlockedAbility(String abilityId);
    
    // === COOLDOWN ===
    boolean isOnCooldown(String abilityId);
    int getCooldownRemaining(String abilityId);
    void startCooldown(String abilityId, int ticks);
    /**
     * Counts every active cooldown down by one tick and drops those that reach zero, so it is
     * expected to run once per tick.
     */
    void tickCooldowns();
    
    // === STATISTICHE COMBATTIMENTO ===
    int getKillCount();
    void addKill();
    int getBossKillCount();
    void addBossKill();
    long getHighestDamageDealt();
    void setHighestDamageDealt(long damage);
    int getComboCounter();
    void setComboCounter(int combo);
    
    // === UTILITY ===
    void copyFrom(IWarriorData other);
    
    // === AURA ===
    String getRace();
    void setRace(String race);
    
    int getAuraColor();
    void setAuraColor(int color);
    
    boolean isAuraVisible();
    void setAuraVisible(boolean visible);
    
    // === SERIALIZATION ===
    CompoundTag serializeNBT();
    /**
     * Must read the same keys serializeNBT writes, so the two change together whenever a field is
     * added or renamed.
     */
    void deserializeNBT(CompoundTag nbt);
    
    // === SYNC ===
    void sync();
}
