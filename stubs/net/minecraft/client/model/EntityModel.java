// Stand-in for Minecraft's EntityModel (net.minecraft.client.model), written for the nortarex mod.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.Entity;

/** A model drawn for entities of type T. */
public abstract class EntityModel<T extends Entity> {

    /** Draws the model's geometry into the buffer (plain name). */
    public abstract void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int light,
                                        int overlay, float r, float g, float b, float a);
}
