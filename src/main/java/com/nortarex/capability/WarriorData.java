/*
 * Holds one player's warrior state in memory, starting from defaults for a fresh character, and
 * enforces most range rules in its setters: stats stay at least 1, energy between 0 and the
 * maximum, mastery 0 to 100, gravity 1 to 1000 and ability slots 1 to 8. Transformations scale the
 * stored base power only when it is read through getPowerLevel, and switching requires the
 * transformation to be in the unlocked set. Cooldowns are a map of remaining ticks that
 * tickCooldowns counts down and prunes. serializeNBT and deserializeNBT write and read each field
 * under fixed keys, and deserialization assigns fields directly, skipping the setters' clamps.
 * sync sends the whole object only when the owning player is a ServerPlayer.
 */
package com.nortarex.capability;

import com.nortarex.config.DBLConfig;
import com.nortarex.network.PacketHandler;
import com.nortarex.network.SyncWarriorDataPacket;
import com.nortarex.transformation.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class WarriorData implements IWarriorData {
    
    // === DATI PRIMARI ===
    private long basePowerLevel = 100; // Power senza trasformazioni
    private float currentEnergy = 1000.0f;
    private float maxEnergy = 1000.0f;
    
    // === STATISTICHE ===
    private int strength = 10;
    private int defense = 10;
    private int speed = 10;
    private int endurance = 10;
    private int mind = 10;
    
    // === ALLENAMENTO ===
    private int trainingPoints = 0;
    private float trainingMultiplier = 1.0f;
    private boolean isTraining = false;
    private int gravityLevel = 1;
    
    // === TRASFORMAZIONI ===
    private Transformation currentTransformation = Transformation.NONE;
    /**
     * The constructor seeds this with NONE so the default transformation can be selected;
     * deserializeNBT replaces the whole set with the saved list.
     */
    private Set<Transformation> unlockedTransformations = new HashSet<>();
    /**
     * Values set through setTransformationMastery stay within 0 to 100, and unlockTransformation
     * adds a 0 entry for a new transformation; deserializeNBT loads stored values as they are.
     */
    private Map<Transformation, Float> transformationMastery = new HashMap<>();
    
    // === TECNICHE SPECIALI ===
    private boolean flightUnlocked = false;
    private boolean isFlying = false;
    private boolean teleportUnlocked = false;
    
    // === ABILITÀ EQUIPAGGIATE ===
    private int abilitySlots = 4;
    /**
     * The array length is fixed at 8 whatever abilitySlots holds, and setEquippedAbility and
     * serializeNBT both work over the full array.
     */
    private String[] equippedAbilities = new String[8]; // Max 8 slot totali
    
    // === STATISTICHE COMBATTIMENTO ===
    private int killCount = 0;
    private int bossKillCount = 0;
    private long highestDamageDealt = 0;
    private int comboCounter = 0;
    
    // === ABILITY TRACKING ===
    private Set<String> unlockedAbilities = new HashSet<>();
    /**
     * Maps ability id to remaining ticks; tickCooldowns removes an entry once its count reaches
     * zero, so an absent key means no cooldown.
     */
    private Map<String, Integer> abilityCooldowns = new HashMap<>();
    
    // === AURA ===
    private String race = "human";
    private int auraColor = 0xFFFFFF;
    private boolean auraVisible = true;
    
    // The player this data belongs to, so sync() knows where to send it
    private Player player;
    
    /**
     * The empty-string fill keeps every slot non-null, so serializeNBT can write each one as a
     * string and readers never meet null.
     */
    public WarriorData() {
        // Inizializza con trasformazione base
        unlockedTransformations.add(Transformation.NONE);
        // Inizializza array abilità
        for (int i = 0; i < equippedAbilities.length; i++) {
            equippedAbilities[i] = "";
        }
    }
    
    // === POWER LEVEL ===
    @Override
    public long getPowerLevel() {
        // Applica moltiplicatore trasformazione
        float multiplier = currentTransformation.getPowerMultiplier();
        // The long is multiplied by a float and the cast truncates the fraction: base 101 with
        // multiplier 1.5 gives 151.5, returned as 151.
        return (long)(basePowerLevel * multiplier);
    }
    
    @Override
    public void setPowerLevel(long level) {
        // Writes the base directly with no cap, unlike addPowerLevel.
        this.basePowerLevel = level;
    }
    
    @Override
    public void addPowerLevel(long amount) {
        long maxPower = DBLConfig.MAX_POWER_LEVEL.get();
        // Example: base 900, amount 200, config maximum 1000 gives 1000; a negative amount lowers
        // the base with no lower bound.
        this.basePowerLevel = Math.min(this.basePowerLevel + amount, maxPower);
    }
    
    @Override
    public long getBasePowerLevel() {
        return basePowerLevel;
    }
    
    @Override
    public void setBasePowerLevel(long level) {
        this.basePowerLevel = level;
    }
    
    // === ENERGY ===
    @Override
    public float getCurrentEnergy() {
        return currentEnergy;
    }
    
    @Override
    public void setCurrentEnergy(float energy) {
        // Clamps to the range 0 to maxEnergy: with a maximum of 1000, 1200 becomes 1000 and -5
        // becomes 0, so the maximum must be set first when both change.
        this.currentEnergy = Math.max(0, Math.min(energy, maxEnergy));
    }
    
    @Override
    public float getMaxEnergy() {
        return maxEnergy;
    }
    
    @Override
    public void setMaxEnergy(float maxEnergy) {
        this.maxEnergy = maxEnergy;
        // Lowering the maximum pulls current energy down with it; raising it leaves current energy
        // where it was.
        if (this.currentEnergy > maxEnergy) {
            this.currentEnergy = maxEnergy;
        }
    }
    
    @Override
    public void consumeEnergy(float amount) {
        // Floors at zero instead of going negative: 30 minus 50 leaves 0.
        this.currentEnergy = Math.max(0, this.currentEnergy - amount);
    }
    
    @Override
    public void regenerateEnergy(float amount) {
        // Capped at the maximum: 990 plus 50 with a maximum of 1000 leaves 1000.
        this.currentEnergy = Math.min(this.maxEnergy, this.currentEnergy + amount);
    }
    
    @Override
    public boolean hasEnoughEnergy(float required) {
        return currentEnergy >= required;
    }
    
    // === STATS ===
    @Override
    public int getStrength() { return strength; }
    /**
     * All five stats follow the same rule: setters and adders floor the result at 1, so
     * addStrength(-50) on a strength of 10 gives 1.
     */
    @Override
    public void setStrength(int value) { this.strength = Math.max(1, value); }
    @Override
    public void addStrength(int value) { this.strength = Math.max(1, this.strength + value); }
    
    @Override
    public int getDefense() { return defense; }
    @Override
    public void setDefense(int value) { this.defense = Math.max(1, value); }
    @Override
    public void addDefense(int value) { this.defense = Math.max(1, this.defense + value); }
    
    @Override
    public int getSpeed() { return speed; }
    @Override
    public void setSpeed(int value) { this.speed = Math.max(1, value); }
    @Override
    public void addSpeed(int value) { this.speed = Math.max(1, this.speed + value); }
    
    @Override
    public int getEndurance() { return endurance; }
    @Override
    public void setEndurance(int value) { this.endurance = Math.max(1, value); }
    @Override
    public void addEndurance(int value) { this.endurance = Math.max(1, this.endurance + value); }
    
    @Override
    public int getMind() { return mind; }
    @Override
    public void setMind(int value) { this.mind = Math.max(1, value); }
    @Override
    public void addMind(int value) { this.mind = Math.max(1, this.mind + value); }
    
    // === ALLENAMENTO ===
    @Override
    public int getTrainingPoints() { return trainingPoints; }
    @Override
    public void setTrainingPoints(int points) { this.trainingPoints = Math.max(0, points); }
    @Override
    public void addTrainingPoints(int points) { this.trainingPoints = Math.max(0, this.trainingPoints + points); }
    
    @Override
    public float getTrainingMultiplier() { return trainingMultiplier; }
    @Override
    public void setTrainingMultiplier(float multiplier) { this.trainingMultiplier = Math.max(0.1f, multiplier); }
    
    @Override
    public boolean isTraining() { return isTraining; }
    @Override
    public void setTraining(boolean training) { this.isTraining = training; }
    
    @Override
    public int getGravityLevel() { return gravityLevel; }
    @Override
    public void setGravityLevel(int level) { this.gravityLevel = Math.max(1, Math.min(level, 1000)); }
    
    // === TRASFORMAZIONI ===
    @Override
    public Transformation getCurrentTransformation() {
        return currentTransformation;
    }
    
    @Override
    public void setCurrentTransformation(Transformation transformation) {
        // A locked transformation is ignored silently, so the current one stays unchanged and
        // callers get no error.
        if (hasUnlockedTransformation(transformation)) {
            this.currentTransformation = transformation;
        }
    }
    
    @Override
    public boolean hasUnlockedTransformation(Transformation transformation) {
        return unlockedTransformations.contains(transformation);
    }
    
    @Override
    public void unlockTransformation(Transformation transformation) {
        unlockedTransformations.add(transformation);
        // Inizializza mastery se non esiste
        transformationMastery.put(transformation, transformationMastery.getOrDefault(transformation, 0.0f));
    }
    
    @Override
    public float getTransformationMastery(Transformation transformation) {
        return transformationMastery.getOrDefault(transformation, 0.0f);
    }
    
    @Override
    public void setTransformationMastery(Transformation transformation, float mastery) {
        // Example: 120 is stored as 100 and -3 as 0.
        transformationMastery.put(transformation, Math.max(0.0f, Math.min(mastery, 100.0f)));
    }
    
    @Override
    public void addTransformationMastery(Transformation transformation, float amount) {
        float current = getTransformationMastery(transformation);
        // Goes through the clamping setter, so 95 plus 10 ends at 100; a transformation with no
        // entry starts from 0.
        setTransformationMastery(transformation, current + amount);
    }
    
    // === TECNICHE ===
    @Override
    public boolean hasUnlockedFlight() { return flightUnlocked; }
    @Override
    public void setFlightUnlocked(boolean unlocked) { this.flightUnlocked = unlocked; }
    
    @Override
    public boolean isFlying() { return isFlying; }
    @Override
    public void setFlying(boolean flying) { this.isFlying = flying && flightUnlocked; }
    
    @Override
    public boolean hasUnlockedTeleport() { return teleportUnlocked; }
    @Override
    public void setTeleportUnlocked(boolean unlocked) { this.teleportUnlocked = unlocked; }
    
    // === ABILITIES ===
    @Override
    public int getAbilitySlots() { return abilitySlots; }
    @Override
    public void setAbilitySlots(int slots) { this.abilitySlots = Math.max(1, Math.min(slots, 8)); }
    
    @Override
    public String[] getEquippedAbilities() { return equippedAbilities; }
    
    @Override
    public void setEquippedAbility(int slot, String abilityId) {
        // Out-of-range slots are ignored rather than thrown on, and a null id is stored as "" to
        // keep the no-null rule for slots.
        if (slot >= 0 && slot < equippedAbilities.length) {
            equippedAbilities[slot] = abilityId != null ? abilityId : "";
        }
    }
    
    @Override
    public List<String> getUnlockedAbilities() {
        // Returns a fresh list so callers cannot alter the set through it; the order follows the
        // HashSet and is not defined.
        return new ArrayList<>(unlockedAbilities);
    }
    
    @Override
    public void addUnlockedAbility(String abilityId) {
        unlockedAbilities.add(abilityId);
    }
    
    @Override
    public boolean hasUnlockedAbility(String abilityId) {
        return unlockedAbilities.contains(abilityId);
    }
    
    @Override
    public boolean isOnCooldown(String abilityId) {
        // An absent key and a stored value of 0 or below both count as not on cooldown.
        return abilityCooldowns.containsKey(abilityId) && abilityCooldowns.get(abilityId) > 0;
    }
    
    @Override
    public int getCooldownRemaining(String abilityId) {
        return abilityCooldowns.getOrDefault(abilityId, 0);
    }
    
    @Override
    public void startCooldown(String abilityId, int ticks) {
        // Replaces any running countdown; a value of 0 or below stores an entry that isOnCooldown
        // already treats as finished and the next tick removes.
        abilityCooldowns.put(abilityId, ticks);
    }
    
    @Override
    public void tickCooldowns() {
        // Removals are collected and applied after the loop, because removing entries while
        // iterating entrySet would throw ConcurrentModificationException; the put on an existing
        // key does not change the map's structure.
        Set<String> toRemove = new HashSet<>();
        for (Map.Entry<String, Integer> entry : abilityCooldowns.entrySet()) {
            int newCooldown = entry.getValue() - 1;
            // Example: {a:3, b:1} becomes {a:2}, since b drops to 0 and is removed.
            if (newCooldown <= 0) {
                toRemove.add(entry.getKey());
            } else {
                abilityCooldowns.put(entry.getKey(), newCooldown);
            }
        }
        abilityCooldowns.keySet().removeAll(toRemove);
    }
    
    // === STATISTICHE COMBATTIMENTO ===
    @Override
    public int getKillCount() { return killCount; }
    @Override
    public void addKill() { this.killCount++; }
    
    @Override
    public int getBossKillCount() { return bossKillCount; }
    @Override
    public void addBossKill() { this.bossKillCount++; }
    
    @Override
    public long getHighestDamageDealt() { return highestDamageDealt; }
    @Override
    public void setHighestDamageDealt(long damage) { 
        // Keeps only a new record: a value at or below the stored one is ignored, so the field
        // never decreases through this setter.
        if (damage > this.highestDamageDealt) {
            this.highestDamageDealt = damage; 
        }
    }
    
    @Override
    public int getComboCounter() { return comboCounter; }
    /**
     * Stored without bounds, so a negative value is kept.
     */
    @Override
    public void setComboCounter(int combo) { this.comboCounter = combo; }
    
    // === UTILITY ===
    @Override
    public void copyFrom(IWarriorData other) {
        // Copies the base power rather than the transformed one, so the multiplier is applied
        // afresh when it is read here.
        this.setPowerLevel(other.getBasePowerLevel());
        // Max prima dell'energia corrente, altrimenti viene limitata dal vecchio massimo
        this.setMaxEnergy(other.getMaxEnergy());
        this.setCurrentEnergy(other.getCurrentEnergy());
        this.setStrength(other.getStrength());
        this.setDefense(other.getDefense());
        this.setSpeed(other.getSpeed());
        this.setEndurance(other.getEndurance());
        this.setMind(other.getMind());
        this.setTrainingPoints(other.getTrainingPoints());
        this.setTrainingMultiplier(other.getTrainingMultiplier());
        this.setGravityLevel(other.getGravityLevel());
        // Unlocked transformations are not copied, so this only takes effect if this instance has
        // already unlocked that transformation.
        this.setCurrentTransformation(other.getCurrentTransformation());
        this.setFlightUnlocked(other.hasUnlockedFlight());
        this.setTeleportUnlocked(other.hasUnlockedTeleport());
        // Fields not listed here, such as isTraining, isFlying, mastery, equipped abilities,
        // cooldowns, combat counters and auraVisible, keep this instance's own values.
        this.setAbilitySlots(other.getAbilitySlots());
        this.setRace(other.getRace());
        this.setAuraColor(other.getAuraColor());
        
        // Copia abilità sbloccate
        this.unlockedAbilities.clear();
        // Clearing first makes the unlocked set an exact replacement instead of a merge.
        this.unlockedAbilities.addAll(other.getUnlockedAbilities());
    }
    
    // === AURA ===
    @Override
    public String getRace() { return race; }
    @Override
    public void setRace(String race) { this.race = race != null ? race : "human"; }
    
    @Override
    public int getAuraColor() { return auraColor; }
    @Override
    public void setAuraColor(int color) { this.auraColor = color; }
    
    @Override
    public boolean isAuraVisible() { return auraVisible; }
    @Override
    public void setAuraVisible(boolean visible) { this.auraVisible = visible; }
    
    // === SERIALIZATION ===
    @Override
    public CompoundTag serializeNBT() {
        // Each field is stored under a key equal to its name; deserializeNBT reads those same
        // keys, so a rename on one side loses that field on load.
        CompoundTag nbt = new CompoundTag();
        
        // Dati primari
        nbt.m_128356_("basePowerLevel", basePowerLevel);
        nbt.m_128350_("currentEnergy", currentEnergy);
        nbt.m_128350_("maxEnergy", maxEnergy);
        
        // Statistiche
        nbt.m_128405_("strength", strength);
        nbt.m_128405_("defense", defense);
        nbt.m_128405_("speed", speed);
        nbt.m_128405_("endurance", endurance);
        nbt.m_128405_("mind", mind);
        
        // Allenamento
        nbt.m_128405_("trainingPoints", trainingPoints);
        nbt.m_128350_("trainingMultiplier", trainingMultiplier);
        nbt.m_128379_("isTraining", isTraining);
        nbt.m_128405_("gravityLevel", gravityLevel);
        
        // Trasformazioni
        nbt.m_128359_("currentTransformation", currentTransformation.getId());
        
        // The list is built from a HashSet, so its order is arbitrary; loading rebuilds a set and
        // does not depend on the order.
        ListTag unlockedList = new ListTag();
        for (Transformation t : unlockedTransformations) {
            unlockedList.add(StringTag.m_129297_(t.getId()));
        }
        nbt.m_128365_("unlockedTransformations", unlockedList);
        
        // Mastery is a nested tag keyed by transformation id, one float per entry.
        CompoundTag masteryTag = new CompoundTag();
        for (Map.Entry<Transformation, Float> entry : transformationMastery.entrySet()) {
            masteryTag.m_128350_(entry.getKey().getId(), entry.getValue());
        }
        nbt.m_128365_("transformationMastery", masteryTag);
        
        // Tecniche speciali
        nbt.m_128379_("flightUnlocked", flightUnlocked);
        nbt.m_128379_("isFlying", isFlying);
        nbt.m_128379_("teleportUnlocked", teleportUnlocked);
        
        // Abilità
        nbt.m_128405_("abilitySlots", abilitySlots);
        // All 8 slots are written, empty ones as "", whatever abilitySlots says.
        ListTag abilitiesList = new ListTag();
        for (String ability : equippedAbilities) {
            abilitiesList.add(StringTag.m_129297_(ability));
        }
        nbt.m_128365_("equippedAbilities", abilitiesList);
        
        // Statistiche combattimento
        nbt.m_128405_("killCount", killCount);
        nbt.m_128405_("bossKillCount", bossKillCount);
        nbt.m_128356_("highestDamageDealt", highestDamageDealt);
        nbt.m_128405_("comboCounter", comboCounter);
        
        // Unlocked abilities
        ListTag unlockedAbilitiesList = new ListTag();
        for (String ability : unlockedAbilities) {
            unlockedAbilitiesList.add(StringTag.m_129297_(ability));
        }
        nbt.m_128365_("unlockedAbilities", unlockedAbilitiesList);
        
        // Aura
        nbt.m_128359_("race", race);
        nbt.m_128405_("auraColor", auraColor);
        nbt.m_128379_("auraVisible", auraVisible);
        
        return nbt;
    }
    
    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Dati primari
        basePowerLevel = nbt.m_128454_("basePowerLevel");
        currentEnergy = nbt.m_128457_("currentEnergy");
        maxEnergy = nbt.m_128457_("maxEnergy");
        
        // Statistiche
        strength = nbt.m_128451_("strength");
        defense = nbt.m_128451_("defense");
        speed = nbt.m_128451_("speed");
        endurance = nbt.m_128451_("endurance");
        mind = nbt.m_128451_("mind");
        
        // Allenamento
        trainingPoints = nbt.m_128451_("trainingPoints");
        trainingMultiplier = nbt.m_128457_("trainingMultiplier");
        isTraining = nbt.m_128471_("isTraining");
        gravityLevel = nbt.m_128451_("gravityLevel");
        
        // Trasformazioni
        currentTransformation = Transformation.fromId(nbt.m_128461_("currentTransformation"));
        
        // After clearing, only the saved transformations are unlocked; NONE is present when the
        // saved list contains it, which holds for data written by serializeNBT.
        unlockedTransformations.clear();
        ListTag unlockedList = nbt.m_128437_("unlockedTransformations", 8);
        for (int i = 0; i < unlockedList.size(); i++) {
            unlockedTransformations.add(Transformation.fromId(unlockedList.m_128778_(i)));
        }
        
        transformationMastery.clear();
        CompoundTag masteryTag = nbt.m_128469_("transformationMastery");
        for (String key : masteryTag.m_128431_()) {
            transformationMastery.put(Transformation.fromId(key), masteryTag.m_128457_(key));
        }
        
        // Tecniche speciali
        flightUnlocked = nbt.m_128471_("flightUnlocked");
        isFlying = nbt.m_128471_("isFlying");
        teleportUnlocked = nbt.m_128471_("teleportUnlocked");
        
        // Abilità
        abilitySlots = nbt.m_128451_("abilitySlots");
        ListTag abilitiesList = nbt.m_128437_("equippedAbilities", 8);
        // Copies at most 8 entries; if the saved list is shorter, the remaining slots keep
        // whatever they held before loading.
        for (int i = 0; i < Math.min(abilitiesList.size(), equippedAbilities.length); i++) {
            equippedAbilities[i] = abilitiesList.m_128778_(i);
        }
        
        // Statistiche combattimento
        killCount = nbt.m_128451_("killCount");
        bossKillCount = nbt.m_128451_("bossKillCount");
        highestDamageDealt = nbt.m_128454_("highestDamageDealt");
        comboCounter = nbt.m_128451_("comboCounter");
        
        // Unlocked abilities
        unlockedAbilities.clear();
        ListTag unlockedAbilitiesList = nbt.m_128437_("unlockedAbilities", 8);
        for (int i = 0; i < unlockedAbilitiesList.size(); i++) {
            unlockedAbilities.add(unlockedAbilitiesList.m_128778_(i));
        }
        
        // Aura
        race = nbt.m_128461_("race");
        auraColor = nbt.m_128451_("auraColor");
        auraVisible = nbt.m_128471_("auraVisible");
    }
    
    /**
     * Chains to the no-arg constructor for the defaults, then records the owner; an instance built
     * without a player has a null player and sync sends nothing.
     */
    public WarriorData(Player player) {
        this();
        this.player = player;
    }
    
    // === SYNC ===
    @Override
    public void sync() {
        // Sends only for a ServerPlayer; a client-side player or null fails the instanceof test,
        // so the call does nothing there.
        if (player instanceof ServerPlayer serverPlayer) {
            PacketHandler.sendToPlayer(new SyncWarriorDataPacket(this), serverPlayer);
        }
    }
}
