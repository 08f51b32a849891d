// Stand-in for Minecraft's Abilities (net.minecraft.world.entity.player), written for the nortarex mod.
package net.minecraft.world.entity.player;

/** What a player may do: fly, is flying, builds instantly (creative). */
public class Abilities {
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;
}
