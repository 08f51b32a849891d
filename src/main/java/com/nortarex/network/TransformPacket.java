/*
 * Handles a client request to switch the player's transformation on the server. Returning to NONE
 * is always allowed and costs nothing. Any other target must pass, in order, a strain-effect
 * check, a power check against data.getPowerLevel(), and an energy check against
 * getEnergyDrainRate() times 100. On success the handler consumes that energy, unlocks the form if
 * it is new, sets it as current, and plays particles and sounds. It then syncs with the animation
 * flag set, so the client's handler starts the transform animation.
 */
package com.nortarex.network;

import com.nortarex.capability.WarriorDataProvider;
import com.nortarex.init.ModEffects;
import com.nortarex.transformation.Transformation;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

public class TransformPacket {

    private final Transformation targetTransformation;

    public TransformPacket(Transformation transformation) {
        this.targetTransformation = transformation;
    }

    public static void encode(TransformPacket packet, FriendlyByteBuf buf) {
        buf.m_130068_(packet.targetTransformation);
    }

    public static TransformPacket decode(FriendlyByteBuf buf) {
        return new TransformPacket(buf.m_130066_(Transformation.class));
    }

    public static void handle(TransformPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                WarriorDataProvider.get(player).ifPresent(data -> {
                    Transformation target = packet.targetTransformation;
                    
                    // Check if trying to go back to base form
                    if (target == Transformation.NONE) {
                        // Powering down bypasses the strain, power and energy checks, and the sync
                        // sent below leaves the animation flag false.
                        data.setCurrentTransformation(Transformation.NONE);
                        player.m_213846_(Component.m_237113_("§7Power down..."));
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_11738_, SoundSource.PLAYERS, 1.0f, 1.0f);
                        PacketHandler.sendToPlayer(new SyncWarriorDataPacket(data), player);
                        return;
                    }
                    
                    // Check transformation strain
                    if (player.m_21023_(ModEffects.TRANSFORMATION_STRAIN.get())) {
                        player.m_213846_(Component.m_237113_("§cYou're too strained to transform!"));
                        return;
                    }
                    
                    // Check power requirement
                    if (data.getPowerLevel() < target.getPowerRequirement()) {
                        player.m_213846_(Component.m_237113_("§cInsufficient power for " + 
                                target.getDisplayName() + "!"));
                        player.m_213846_(Component.m_237113_("§7Required: " + target.getPowerRequirement()));
                        return;
                    }
                    
                    // Check energy cost
                    float energyCost = target.getEnergyDrainRate() * 100;
                    // A drain rate of 0.5 gives a cost of 50, so a player with 49 energy is
                    // refused.
                    if (data.getCurrentEnergy() < energyCost) {
                        player.m_213846_(Component.m_237113_("§cNot enough energy to transform!"));
                        return;
                    }
                    
                    // Unlock the transformation on first use
                    if (!data.hasUnlockedTransformation(target)) {
                        // Reached only after every check has passed, so a refused attempt never
                        // unlocks the form.
                        data.unlockTransformation(target);
                    }
                    
                    // Perform transformation
                    data.consumeEnergy(energyCost);
                    data.setCurrentTransformation(target);
                    
                    // Visual/audio feedback
                    player.m_213846_(Component.m_237113_("§6§l═══════════════════════════════════"));
                    player.m_213846_(Component.m_237113_("§d" + target.getDisplayName().toUpperCase()));
                    player.m_213846_(Component.m_237113_("§7Power Multiplier: §e" + target.getPowerMultiplier() + "x"));
                    // Read after setCurrentTransformation and consumeEnergy, so the value shown
                    // comes from the already-updated data.
                    player.m_213846_(Component.m_237113_("§7Effective Power: §a" + data.getPowerLevel()));
                    player.m_213846_(Component.m_237113_("§6§l═══════════════════════════════════"));
                    
                    // Particle effects
                    Level level = player.m_9236_();
                    // Particles spawn only when the level is a ServerLevel; the sounds and the
                    // sync below run either way.
                    if (level instanceof ServerLevel serverLevel) {
                        // Particles scattered around the player
                        for (int i = 0; i < 50; i++) {
                            // Each of the 50 points gets a random angle and a radius in [0, 2)
                            // around the player horizontally, plus a height 0 to 2 above the
                            // player's y. For example, angle 0 with radius 1 places the point 1
                            // along +x.
                            double angle = Math.random() * Math.PI * 2;
                            double radius = Math.random() * 2;
                            double x = player.m_20185_() + Math.cos(angle) * radius;
                            double y = player.m_20186_() + Math.random() * 2;
                            double z = player.m_20189_() + Math.sin(angle) * radius;
                            
                            serverLevel.m_8767_(ParticleTypes.f_123790_,
                                    x, y, z, 1,
                                    0, 0.1, 0, 0.05);
                        }
                        
                        // Center burst
                        serverLevel.m_8767_(ParticleTypes.f_123812_,
                                player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                1, 0, 0, 0, 0);
                    }
                    
                    // Sound effects
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_215771_, SoundSource.PLAYERS, 0.5f, 1.5f);
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0f, 1.0f);
                    
                    // Sync to client with animation trigger
                    PacketHandler.sendToPlayer(new SyncWarriorDataPacket(data, true), player);
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
