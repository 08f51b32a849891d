// Stand-in for Forge's NamedGuiOverlay (net.minecraftforge.client.gui.overlay), written for the nortarex mod.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/** One HUD overlay, by id. Each overlay has a single instance. */
public record NamedGuiOverlay(ResourceLocation id) {
}
