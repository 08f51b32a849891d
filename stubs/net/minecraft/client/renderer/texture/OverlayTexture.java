// Stand-in for Minecraft's OverlayTexture (net.minecraft.client.renderer.texture), written for the nortarex mod.
package net.minecraft.client.renderer.texture;

/** Packed overlay coordinates (u in the low 16 bits, v in the high 16). */
public class OverlayTexture {
    /** u 0, v 10: no hurt tint, no white flash. */
    public static final int f_118083_ = 10 << 16;
}
