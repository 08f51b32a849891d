// Stand-in for Minecraft's VertexConsumer (com.mojang.blaze3d.vertex), written for the nortarex mod.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/** Receives vertices one element at a time; endVertex finishes one. */
public interface VertexConsumer {

    /** Position, transformed by the matrix. */
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);

    VertexConsumer m_85950_(float r, float g, float b, float a);

    VertexConsumer m_7421_(float u, float v);

    /** Packed overlay coordinates (see OverlayTexture). */
    VertexConsumer m_86008_(int packedOverlay);

    /** Packed light coordinates. */
    VertexConsumer m_85969_(int packedLight);

    /** Normal, transformed by the matrix. */
    VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z);

    void m_5752_();
}
