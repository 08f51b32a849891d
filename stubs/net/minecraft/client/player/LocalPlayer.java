// Stand-in for Minecraft's LocalPlayer (net.minecraft.client.player), written for the nortarex mod.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

/** The player this client controls; messages shown to it are kept in receivedMessages (Player). */
public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }
}
