package com.nortarex.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

/**
 * What common code reads of the client. Kept apart so a dedicated server, which has no client
 * classes, only loads them here, and only when a client calls.
 */
public class ClientAccess {

    /** The local player, or null while there is none. */
    public static Player localPlayer() {
        return Minecraft.m_91087_().f_91074_;
    }
}
