// Stand-in for Minecraft's BufferBuilder (com.mojang.blaze3d.vertex), written for the nortarex mod.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/** A VertexConsumer that keeps every finished vertex in a list (no GPU upload). */
public class BufferBuilder implements VertexConsumer {

    /** Host-only: one finished vertex, position already transformed. */
    public record Vertex(float x, float y, float z, float r, float g, float b, float a,
                         float u, float v, int overlay, int light, float nx, float ny, float nz) {
    }

    /** Host-only: the vertices drawn so far, in order. */
    public final List<Vertex> vertices = new ArrayList<>();

    private final Vector3f pos = new Vector3f();
    private final Vector3f normal = new Vector3f();
    private float r = 1, g = 1, b = 1, a = 1, u, v;
    private int overlay, light;

    @Override
    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        matrix.transformPosition(x, y, z, pos);
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    @Override
    public VertexConsumer m_86008_(int packedOverlay) {
        this.overlay = packedOverlay;
        return this;
    }

    @Override
    public VertexConsumer m_85969_(int packedLight) {
        this.light = packedLight;
        return this;
    }

    @Override
    public VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
        matrix.transform(x, y, z, normal);
        // Normalized here, unlike Minecraft, which passes the transformed normal on as is.
        if (normal.lengthSquared() > 0) {
            normal.normalize();
        }
        return this;
    }

    @Override
    public void m_5752_() {
        // Unset elements carry over from the previous vertex; Minecraft's builder throws when a
        // vertex's elements are not all filled.
        vertices.add(new Vertex(pos.x, pos.y, pos.z, r, g, b, a, u, v, overlay, light,
                normal.x, normal.y, normal.z));
    }
}
