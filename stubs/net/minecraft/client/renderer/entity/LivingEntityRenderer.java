// Stand-in for Minecraft's LivingEntityRenderer (net.minecraft.client.renderer.entity), written for the nortarex mod.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

/** Draws a living entity's model with its texture, turned by its yaw and scaled by m_7546_. */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f - entityYaw));
        // Model space has y pointing down, feet at 24 px.
        poseStack.m_85841_(-1.0f, -1.0f, 1.0f);
        this.m_7546_(entity, poseStack, partialTick);
        poseStack.translate(0.0, -1.501, 0.0);
        model.renderToBuffer(poseStack, buffer.m_6299_(RenderType.entityCutoutNoCull(this.m_5478_(entity))),
                packedLight, OverlayTexture.f_118083_, 1.0f, 1.0f, 1.0f, 1.0f);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    /** scale: extra model scaling; none by default. */
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }
}
