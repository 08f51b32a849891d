/*
 * Carries a client request to put an ability id into one equipped slot. The server-side handler
 * checks the slot against the player's current equipped array and the id against the unlocked
 * abilities, then stores the id. It then sends a full SyncWarriorDataPacket back so the client
 * copy matches. encode and decode must write and read the int slot first and then the string, in
 * the same order.
 */
package com.nortarex.network;

import com.nortarex.capability.WarriorDataProvider;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class EquipAbilityPacket {

    private final int slot;
    private final String abilityId;

    public EquipAbilityPacket(int slot, String abilityId) {
        this.slot = slot;
        this.abilityId = abilityId;
    }

    public static void encode(EquipAbilityPacket packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.slot);
        buf.m_130070_(packet.abilityId);
    }

    public static EquipAbilityPacket decode(FriendlyByteBuf buf) {
        return new EquipAbilityPacket(buf.readInt(), buf.m_130277_());
    }

    public static void handle(EquipAbilityPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                WarriorDataProvider.get(player).ifPresent(data -> {
                    String[] equipped = data.getEquippedAbilities();
                    // Bounds come from the live array, so a length of 8 accepts slots 0 to 7. A
                    // rejected request changes nothing and sends no sync.
                    if (equipped == null || packet.slot < 0 || packet.slot >= equipped.length) {
                        return;
                    }
                    if (packet.abilityId == null) {
                        return;
                    }
                    // An empty id skips the unlock check and is stored as is, while any non-empty
                    // id must already be unlocked.
                    if (!packet.abilityId.isEmpty() && !data.hasUnlockedAbility(packet.abilityId)) {
                        return;
                    }
                    data.setEquippedAbility(packet.slot, packet.abilityId);
                    PacketHandler.sendToPlayer(new SyncWarriorDataPacket(data), player);
                });
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
