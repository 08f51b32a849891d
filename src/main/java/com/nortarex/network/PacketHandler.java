/*
 * Owns the one SimpleChannel the mod uses and the helpers that send on it. register() binds each
 * packet class to its encoder, decoder and handler under a sequential id. sendToServer and
 * sendToPlayer are thin wrappers over that channel.
 */
package com.nortarex.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel and its five packets.
 */
public class PacketHandler {

    /**
     * Both the client and server acceptance checks compare against this string, so a peer
     * reporting any other value is refused.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("nortarex", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals);

    /**
     * Called once from the mod constructor; ids follow registration order.
     */
    public static void register() {
        // Ids count up from 0 in line order, so reordering or inserting a line changes the wire id
        // of every packet after it; both sides must register identically.
        int id = 0;
        INSTANCE.registerMessage(id++, TransformPacket.class, TransformPacket::encode, TransformPacket::decode, TransformPacket::handle);
        INSTANCE.registerMessage(id++, SyncWarriorDataPacket.class, SyncWarriorDataPacket::encode, SyncWarriorDataPacket::decode, SyncWarriorDataPacket::handle);
        INSTANCE.registerMessage(id++, UseAbilityPacket.class, UseAbilityPacket::encode, UseAbilityPacket::decode, UseAbilityPacket::handle);
        INSTANCE.registerMessage(id++, EquipAbilityPacket.class, EquipAbilityPacket::encode, EquipAbilityPacket::decode, EquipAbilityPacket::handle);
        INSTANCE.registerMessage(id++, ToggleFlightPacket.class, ToggleFlightPacket::encode, ToggleFlightPacket::decode, ToggleFlightPacket::handle);
    }

    public static void sendToServer(Object message) {
        INSTANCE.sendToServer(message);
    }

    public static void sendToPlayer(Object message, ServerPlayer player) {
        // Sends to the connection of that one player only.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
