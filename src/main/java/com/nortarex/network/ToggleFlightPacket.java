/*
 * Carries a client request to turn warrior flight on or off. The server checks that flight is
 * unlocked and, when enabling, that energy is at least 50. It then updates the warrior data and
 * the player's two ability fields and sends a SyncWarriorDataPacket. Refusals return before any
 * state change or sync.
 */
package com.nortarex.network;

import com.nortarex.capability.WarriorDataProvider;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;

public class ToggleFlightPacket {

    private final boolean enable;

    public ToggleFlightPacket(boolean enable) {
        this.enable = enable;
    }

    public static void encode(ToggleFlightPacket packet, FriendlyByteBuf buf) {
        buf.writeBoolean(packet.enable);
    }

    public static ToggleFlightPacket decode(FriendlyByteBuf buf) {
        return new ToggleFlightPacket(buf.readBoolean());
    }

    public static void handle(ToggleFlightPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                WarriorDataProvider.get(player).ifPresent(data -> {
                    if (!data.hasUnlockedFlight()) {
                        player.m_213846_(Component.m_237113_("§cYou haven't learned to fly yet!"));
                        return;
                    }
                    
                    if (packet.enable) {
                        // Check energy for flying
                        if (data.getCurrentEnergy() < 50) {
                            player.m_213846_(Component.m_237113_("§cNot enough energy to fly!"));
                            return;
                        }
                        
                        data.setFlying(true);
                        player.m_150110_().f_35936_ = true;
                        player.m_150110_().f_35935_ = true;
                        player.m_6885_();
                        
                        player.m_213846_(Component.m_237113_("§bFlight enabled"));
                        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_11886_, SoundSource.PLAYERS, 0.5f, 1.5f);
                    } else {
                        data.setFlying(false);
                        // The two ability fields are left untouched when m_7500_ or m_5833_
                        // returns true. data.setFlying(false) and m_6885_ still run in every case.
                        if (!player.m_7500_() && !player.m_5833_()) {
                            player.m_150110_().f_35936_ = false;
                            player.m_150110_().f_35935_ = false;
                        }
                        player.m_6885_();
                        
                        player.m_213846_(Component.m_237113_("§7Flight disabled"));
                    }
                    
                    // Reached only after a successful enable or any disable, so the client
                    // receives the new isFlying value.
                    PacketHandler.sendToPlayer(new SyncWarriorDataPacket(data), player);
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
