// Stand-in for Minecraft's Options (net.minecraft.client), written for the nortarex mod.
package net.minecraft.client;

/** Client options. */
public class Options {
    /** hideGui: F1, no HUD. */
    public boolean f_92062_;
    /** Host-only: the key mappings listed in the controls screen (plain name). */
    public KeyMapping[] keyMappings = new KeyMapping[0];
}
