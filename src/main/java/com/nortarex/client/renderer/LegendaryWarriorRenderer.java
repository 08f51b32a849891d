/*
 * Renders the Legendary Warrior boss with a humanoid model whose texture and size follow the
 * entity's phase. m_7392_ applies a phase factor inside an m_85836_/m_85849_ pair around the
 * superclass render. m_5478_ picks one of three preloaded textures, and m_7546_ applies a constant
 * 1.2 factor.
 */
package com.nortarex.client.renderer;

import com.nortarex.entity.LegendaryWarriorEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders the Legendary Warrior boss
 */
public class LegendaryWarriorRenderer extends HumanoidMobRenderer<LegendaryWarriorEntity, HumanoidModel<LegendaryWarriorEntity>> {

    private static final ResourceLocation TEXTURE_PHASE_1 = new ResourceLocation("nortarex",
        "textures/entity/legendary_warrior_phase1.png");
    private static final ResourceLocation TEXTURE_PHASE_2 = new ResourceLocation("nortarex",
        "textures/entity/legendary_warrior_phase2.png");
    private static final ResourceLocation TEXTURE_PHASE_3 = new ResourceLocation("nortarex",
        "textures/entity/legendary_warrior_phase3.png");

    public LegendaryWarriorRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
    }

    @Override
    public void m_7392_(LegendaryWarriorEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Scale up based on phase for more imposing appearance
        float scale = 1.0f + (entity.getPhase() - 1) * 0.1f;
        poseStack.m_85836_();
        poseStack.m_85841_(scale, scale, scale);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(LegendaryWarriorEntity entity) {
        // Only phases 2 and 3 have their own texture; phase 1 and any other value use the phase 1
        // texture.
        return switch (entity.getPhase()) {
            case 2 -> TEXTURE_PHASE_2;
            case 3 -> TEXTURE_PHASE_3;
            default -> TEXTURE_PHASE_1;
        };
    }

    @Override
    protected void m_7546_(LegendaryWarriorEntity entity, PoseStack poseStack, float partialTick) {
        // The same for every phase, so only m_7392_'s factor changes with phase.
        float scaleValue = 1.2f; // Base scale for boss
        poseStack.m_85841_(scaleValue, scaleValue, scaleValue);
    }
}
