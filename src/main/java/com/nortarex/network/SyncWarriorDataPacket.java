/*
 * Snapshots a player's warrior data on the server and applies it to the local player's data on the
 * client. The snapshot holds stats, energy, transformation, unlocked and equipped abilities,
 * per-slot cooldowns and flight flags. The IWarriorData constructors read the live capability,
 * while decode rebuilds a packet through the field-by-field constructor. The equip, flight and
 * transform handlers send one of these after a change, and only TransformPacket sets the animation
 * flag. encode and decode must keep exactly the same field order, because the buffer carries no
 * field names or tags.
 */
package com.nortarex.network;

import com.nortarex.capability.IWarriorData;
import com.nortarex.capability.WarriorDataProvider;
import com.nortarex.client.ClientAccess;
import com.nortarex.client.TransformAnimationHandler;
import com.nortarex.transformation.Transformation;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class SyncWarriorDataPacket {

    private final long basePowerLevel;
    private final float currentEnergy;
    private final float maxEnergy;
    private final int strength;
    private final int defense;
    private final int speed;
    private final int endurance;
    private final int mind;
    private final Transformation transformation;
    private final Set<String> unlockedAbilities;
    /**
     * Entries may be null here. encode writes null entries as empty strings, so the client
     * receives "" in their place.
     */
    private final String[] equippedAbilities;
    // Remaining cooldown of each equipped ability, for the client's HUD
    private final int[] cooldowns;
    private final boolean flightUnlocked;
    private final boolean isFlying;
    private final boolean playTransformAnimation;

    // Constructor that takes IWarriorData directly
    public SyncWarriorDataPacket(IWarriorData data) {
        this(data, false);
    }
    
    // Constructor with animation flag
    public SyncWarriorDataPacket(IWarriorData data, boolean playTransformAnimation) {
        this.basePowerLevel = data.getBasePowerLevel();
        this.currentEnergy = data.getCurrentEnergy();
        this.maxEnergy = data.getMaxEnergy();
        this.strength = data.getStrength();
        this.defense = data.getDefense();
        this.speed = data.getSpeed();
        this.endurance = data.getEndurance();
        this.mind = data.getMind();
        this.transformation = data.getCurrentTransformation();
        // Copies the unlocked set, so later changes to the capability's set do not alter this
        // snapshot before it is encoded.
        this.unlockedAbilities = new HashSet<>(data.getUnlockedAbilities());
        this.equippedAbilities = data.getEquippedAbilities();
        // Looks up one cooldown per equipped slot by that slot's id, so cooldowns has the same
        // length as equippedAbilities. encode relies on this, because it writes no separate
        // cooldown count.
        this.cooldowns = Arrays.stream(equippedAbilities).mapToInt(data::getCooldownRemaining).toArray();
        this.flightUnlocked = data.hasUnlockedFlight();
        this.isFlying = data.isFlying();
        this.playTransformAnimation = playTransformAnimation;
    }

    // Constructor with individual fields
    public SyncWarriorDataPacket(long basePowerLevel, float currentEnergy, float maxEnergy,
                                  int strength, int defense, int speed, int endurance, int mind,
                                  Transformation transformation, Set<String> unlockedAbilities,
                                  String[] equippedAbilities, int[] cooldowns, boolean flightUnlocked, boolean isFlying,
                                  boolean playTransformAnimation) {
        this.basePowerLevel = basePowerLevel;
        this.currentEnergy = currentEnergy;
        this.maxEnergy = maxEnergy;
        this.strength = strength;
        this.defense = defense;
        this.speed = speed;
        this.endurance = endurance;
        this.mind = mind;
        this.transformation = transformation;
        this.unlockedAbilities = unlockedAbilities;
        this.equippedAbilities = equippedAbilities;
        this.cooldowns = cooldowns;
        this.flightUnlocked = flightUnlocked;
        this.isFlying = isFlying;
        this.playTransformAnimation = playTransformAnimation;
    }

    public static void encode(SyncWarriorDataPacket packet, FriendlyByteBuf buf) {
        buf.writeLong(packet.basePowerLevel);
        buf.writeFloat(packet.currentEnergy);
        buf.writeFloat(packet.maxEnergy);
        buf.writeInt(packet.strength);
        buf.writeInt(packet.defense);
        buf.writeInt(packet.speed);
        buf.writeInt(packet.endurance);
        buf.writeInt(packet.mind);
        // The transformation must sit between mind and the unlocked count, matching the read order
        // in decode.
        buf.m_130068_(packet.transformation);
        buf.writeInt(packet.unlockedAbilities.size());
        for (String ability : packet.unlockedAbilities) {
            buf.m_130070_(ability);
        }
        // Only the equipped length is written. The cooldown loop below writes one int per slot,
        // and decode reuses equippedCount to size both arrays.
        buf.writeInt(packet.equippedAbilities.length);
        for (String ability : packet.equippedAbilities) {
            buf.m_130070_(ability != null ? ability : "");
        }
        for (int cooldown : packet.cooldowns) {
            buf.writeInt(cooldown);
        }
        buf.writeBoolean(packet.flightUnlocked);
        buf.writeBoolean(packet.isFlying);
        buf.writeBoolean(packet.playTransformAnimation);
    }

    public static SyncWarriorDataPacket decode(FriendlyByteBuf buf) {
        long basePowerLevel = buf.readLong();
        float currentEnergy = buf.readFloat();
        float maxEnergy = buf.readFloat();
        int strength = buf.readInt();
        int defense = buf.readInt();
        int speed = buf.readInt();
        int endurance = buf.readInt();
        int mind = buf.readInt();
        Transformation transformation = buf.m_130066_(Transformation.class);
        
        // Counts are taken straight from the buffer and set the collection sizes; a count of 0
        // yields empty collections.
        int abilityCount = buf.readInt();
        Set<String> unlockedAbilities = new HashSet<>();
        for (int i = 0; i < abilityCount; i++) {
            unlockedAbilities.add(buf.m_130277_());
        }
        
        int equippedCount = buf.readInt();
        String[] equippedAbilities = new String[equippedCount];
        for (int i = 0; i < equippedCount; i++) {
            equippedAbilities[i] = buf.m_130277_();
        }
        // All cooldowns follow all the ids rather than being interleaved with them, matching
        // encode's separate second loop.
        int[] cooldowns = new int[equippedCount];
        for (int i = 0; i < equippedCount; i++) {
            cooldowns[i] = buf.readInt();
        }
        
        boolean flightUnlocked = buf.readBoolean();
        boolean isFlying = buf.readBoolean();
        boolean playTransformAnimation = buf.readBoolean();

        return new SyncWarriorDataPacket(basePowerLevel, currentEnergy, maxEnergy, strength, defense,
                                          speed, endurance, mind, transformation, unlockedAbilities,
                                          equippedAbilities, cooldowns, flightUnlocked, isFlying, playTransformAnimation);
    }

    /**
     * Runs on the queued work thread. If there is no local player or no capability, the data is
     * dropped, but the packet is still marked handled.
     */
    public static void handle(SyncWarriorDataPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Player player = ClientAccess.localPlayer();
            if (player != null) {
                WarriorDataProvider.get(player).ifPresent(data -> {
                    data.setBasePowerLevel(packet.basePowerLevel);
                    data.setMaxEnergy(packet.maxEnergy);
                    data.setCurrentEnergy(packet.currentEnergy);
                    data.setStrength(packet.strength);
                    data.setDefense(packet.defense);
                    data.setSpeed(packet.speed);
                    data.setEndurance(packet.endurance);
                    data.setMind(packet.mind);
                    // The form is unlocked before it is set as current, which mirrors
                    // TransformPacket unlocking a form on first use before switching to it.
                    data.unlockTransformation(packet.transformation);
                    data.setCurrentTransformation(packet.transformation);
                    data.setFlightUnlocked(packet.flightUnlocked);
                    data.setFlying(packet.isFlying);
                    
                    // Abilities are only added here, never removed, so an id missing from the
                    // packet keeps whatever unlocked state the client copy already has.
                    for (String ability : packet.unlockedAbilities) {
                        data.addUnlockedAbility(ability);
                    }
                    
                    if (packet.equippedAbilities != null) {
                        // Copies at most 8 slots even if more arrive. Each slot's cooldown
                        // restarts with the synced remaining ticks, so a slot with 100 ticks left
                        // on the server restarts at 100 on the client.
                        for (int i = 0; i < packet.equippedAbilities.length && i < 8; i++) {
                            data.setEquippedAbility(i, packet.equippedAbilities[i]);
                            data.startCooldown(packet.equippedAbilities[i], packet.cooldowns[i]);
                        }
                    }
                    
                    // Trigger transformation animation if flagged
                    if (packet.playTransformAnimation && packet.transformation != Transformation.NONE) {
                        TransformAnimationHandler.getInstance().startAnimation(packet.transformation);
                    }
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
