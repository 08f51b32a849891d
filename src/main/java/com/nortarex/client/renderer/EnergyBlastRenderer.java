/*
 * Draws each energy blast as two textured quads, a solid inner square and a larger
 * half-transparent one. Both are tinted from the entity's packed RGB colour and sized by its blast
 * size. m_7392_ reads the entity, transforms the pose stack between m_85836_ and m_85849_, and
 * hands each quad's corners to renderQuad. m_5478_ supplies the texture behind the render type,
 * and the superclass render runs only after m_85849_.
 */
package com.nortarex.client.renderer;

import com.nortarex.entity.EnergyBlastEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Renders energy blast entities
 */
public class EnergyBlastRenderer extends EntityRenderer<EnergyBlastEntity> {

    public EnergyBlastRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void m_7392_(EnergyBlastEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        // Get blast properties
        float size = entity.getBlastSize();
        int color = entity.getBlastColor();

        // Extract RGB from color
        float r = ((color >> 16) & 0xFF) / 255.0f;
        float g = ((color >> 8) & 0xFF) / 255.0f;
        float b = (color & 0xFF) / 255.0f;

        // Scale based on blast size
        poseStack.m_85841_(size, size, size);

        // Billboard effect (always face camera)
        poseStack.m_252781_(this.f_114476_.m_253208_());
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f));

        // One consumer serves both quads, so they share the render type built from m_5478_'s
        // texture and differ only in transform and alpha.
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_234338_(this.m_5478_(entity)));

        // Render a simple quad representing the energy blast
        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();

        // With halfSize 0.5 each quad is a unit square centred on the origin, so its width comes
        // from the pose factors alone: size 2 gives 2 for the inner quad and 2 × 1.5 = 3 for the
        // glow.
        float halfSize = 0.5f;

        // Main energy ball
        renderQuad(vertexConsumer, matrix4f, matrix3f, -halfSize, -halfSize, halfSize, halfSize, r, g, b, 1.0f, packedLight);

        // Outer glow (larger, more transparent)
        poseStack.m_85841_(1.5f, 1.5f, 1.5f);
        pose = poseStack.m_85850_();
        matrix4f = pose.m_252922_();
        matrix3f = pose.m_252943_();
        renderQuad(vertexConsumer, matrix4f, matrix3f, -halfSize, -halfSize, halfSize, halfSize, r, g, b, 0.5f, packedLight);

        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    /**
     * Emits one quad as four vertices at z = 0, counter-clockwise from bottom-left; v is 1 on the
     * minY edge and 0 on the maxY edge, and every vertex shares colour, light, overlay and the
     * normal (0, 1, 0) passed through matrix3f.
     */
    private void renderQuad(VertexConsumer consumer, Matrix4f matrix4f, Matrix3f matrix3f,
                           float minX, float minY, float maxX, float maxY,
                           float r, float g, float b, float a, int packedLight) {
        // Bottom left
        consumer.m_252986_(matrix4f, minX, minY, 0).m_85950_(r, g, b, a)
                .m_7421_(0.0f, 1.0f).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight).m_252939_(matrix3f, 0.0f, 1.0f, 0.0f)
                .m_5752_();

        // Bottom right
        consumer.m_252986_(matrix4f, maxX, minY, 0).m_85950_(r, g, b, a)
                .m_7421_(1.0f, 1.0f).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight).m_252939_(matrix3f, 0.0f, 1.0f, 0.0f)
                .m_5752_();

        // Top right
        consumer.m_252986_(matrix4f, maxX, maxY, 0).m_85950_(r, g, b, a)
                .m_7421_(1.0f, 0.0f).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight).m_252939_(matrix3f, 0.0f, 1.0f, 0.0f)
                .m_5752_();

        // Top left
        consumer.m_252986_(matrix4f, minX, maxY, 0).m_85950_(r, g, b, a)
                .m_7421_(0.0f, 0.0f).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(packedLight).m_252939_(matrix3f, 0.0f, 1.0f, 0.0f)
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(EnergyBlastEntity entity) {
        // Returns the same fixed namespace and path on every call, whatever the entity.
        return new ResourceLocation("nortarex", "textures/entity/energy_blast.png");
    }
}
