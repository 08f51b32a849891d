// Stand-in for Minecraft's RenderType (net.minecraft.client.renderer), written for the nortarex mod.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/** How a batch of vertices is drawn: a named pipeline and its texture. Equal when both match. */
public record RenderType(String name, ResourceLocation texture) {

    /** entityTranslucentEmissive. */
    public static RenderType m_234338_(ResourceLocation texture) {
        return new RenderType("entity_translucent_emissive", texture);
    }

    /** The cut-out, two-sided entity type used by living-entity renderers (plain name). */
    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }
}
