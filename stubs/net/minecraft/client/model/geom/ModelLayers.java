// Stand-in for Minecraft's ModelLayers (net.minecraft.client.model.geom), written for the nortarex mod.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/** The model layers the mod bakes. */
public class ModelLayers {
    /** The player model (PLAYER). */
    public static final ModelLayerLocation f_171162_ =
            new ModelLayerLocation(new ResourceLocation("minecraft", "player"), "main");
}
