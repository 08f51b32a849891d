// Stand-in for Forge's Dist (net.minecraftforge.api.distmarker), written for the nortarex mod.
package net.minecraftforge.api.distmarker;

/** The physical side: the game client (with its integrated server) or a dedicated server. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER;

    public boolean isClient() {
        return this == CLIENT;
    }
}
