/*
 * Carries a client request to use an ability by id. The server looks the id up in AbilityRegistry
 * and, if found, checks in order that the ability is unlocked, off cooldown, affordable, and
 * within the player's base power. It then runs the ability and starts its cooldown. An unknown id,
 * a missing sender or a missing capability is dropped with no response, and this handler sends no
 * SyncWarriorDataPacket directly.
 */
package com.nortarex.network;

import com.nortarex.ability.Ability;
import com.nortarex.ability.AbilityRegistry;
import com.nortarex.capability.WarriorDataProvider;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class UseAbilityPacket {

    private final String abilityId;

    public UseAbilityPacket(String abilityId) {
        this.abilityId = abilityId;
    }

    public static void encode(UseAbilityPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.abilityId);
    }

    public static UseAbilityPacket decode(FriendlyByteBuf buf) {
        return new UseAbilityPacket(buf.m_130277_());
    }

    public static void handle(UseAbilityPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                Ability ability = AbilityRegistry.get(packet.abilityId);
                if (ability != null) {
                    WarriorDataProvider.get(player).ifPresent(data -> {
                        // Check if player has unlocked this ability
                        if (!data.hasUnlockedAbility(packet.abilityId)) {
                            player.m_213846_(Component.m_237113_("§cYou haven't unlocked this ability!"));
                            return;
                        }
                        
                        // Check cooldown
                        if (data.isOnCooldown(packet.abilityId)) {
                            int remaining = data.getCooldownRemaining(packet.abilityId);
                            // Remaining ticks are shown as whole seconds through integer division
                            // by 20, so 39 ticks shows 1s and 19 ticks shows 0s.
                            player.m_213846_(Component.m_237113_("§cAbility on cooldown: §f" + (remaining / 20) + "s"));
                            return;
                        }
                        
                        // Check energy
                        if (!data.hasEnoughEnergy(ability.getEnergyCost())) {
                            player.m_213846_(Component.m_237113_("§cNot enough energy! Need: §f" + ability.getEnergyCost()));
                            return;
                        }
                        
                        // Check power requirement
                        if (data.getBasePowerLevel() < ability.getPowerRequirement()) {
                            player.m_213846_(Component.m_237113_("§cNeed " + ability.getPowerRequirement() + " power to use this ability!"));
                            return;
                        }
                        
                        // Execute ability
                        ability.execute(player, data, player.m_9236_());
                        
                        // Set cooldown
                        if (ability.getCooldownTicks() > 0) {
                            data.startCooldown(packet.abilityId, ability.getCooldownTicks());
                        }
                    });
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
