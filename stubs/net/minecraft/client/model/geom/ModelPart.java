// Stand-in for Minecraft's ModelPart (net.minecraft.client.model.geom), written for the nortarex mod.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * A model part: boxes in pixel units (1/16 block) around a pivot, plus named children.
 * Each box is {minX, minY, minZ, sizeX, sizeY, sizeZ}.
 */
public class ModelPart {
    private final List<float[]> cubes;
    private final Map<String, ModelPart> children;
    public float x, y, z;
    public boolean visible = true;

    public ModelPart(List<float[]> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = new LinkedHashMap<>(children);
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) {
            // Minecraft throws NoSuchElementException here, not IllegalArgumentException.
            throw new IllegalArgumentException("Can't find part " + name);
        }
        return part;
    }

    /** Emits the six faces of every box as quads, then renders the children. */
    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                       float r, float g, float b, float a) {
        if (!visible) {
            return;
        }
        poseStack.m_85836_();
        // Only the pivot is applied; Minecraft also rotates by the part's xRot, yRot and zRot.
        poseStack.translate(x / 16f, y / 16f, z / 16f);
        PoseStack.Pose pose = poseStack.m_85850_();
        for (float[] c : cubes) {
            float x0 = c[0] / 16f, y0 = c[1] / 16f, z0 = c[2] / 16f;
            float x1 = (c[0] + c[3]) / 16f, y1 = (c[1] + c[4]) / 16f, z1 = (c[2] + c[5]) / 16f;
            Matrix4f m = pose.m_252922_();
            Matrix3f n = pose.m_252943_();
            quad(consumer, m, n, light, overlay, r, g, b, a, 0, 0, -1,
                    x1, y0, z0, x0, y0, z0, x0, y1, z0, x1, y1, z0);
            quad(consumer, m, n, light, overlay, r, g, b, a, 0, 0, 1,
                    x0, y0, z1, x1, y0, z1, x1, y1, z1, x0, y1, z1);
            quad(consumer, m, n, light, overlay, r, g, b, a, -1, 0, 0,
                    x0, y0, z0, x0, y0, z1, x0, y1, z1, x0, y1, z0);
            quad(consumer, m, n, light, overlay, r, g, b, a, 1, 0, 0,
                    x1, y0, z1, x1, y0, z0, x1, y1, z0, x1, y1, z1);
            quad(consumer, m, n, light, overlay, r, g, b, a, 0, -1, 0,
                    x0, y0, z0, x1, y0, z0, x1, y0, z1, x0, y0, z1);
            quad(consumer, m, n, light, overlay, r, g, b, a, 0, 1, 0,
                    x0, y1, z1, x1, y1, z1, x1, y1, z0, x0, y1, z0);
        }
        for (ModelPart child : children.values()) {
            child.render(poseStack, consumer, light, overlay, r, g, b, a);
        }
        poseStack.m_85849_();
    }

    private static void quad(VertexConsumer vc, Matrix4f m, Matrix3f n, int light, int overlay,
                             float r, float g, float b, float a, float nx, float ny, float nz,
                             float... p) {
        // Each face gets the whole texture, unlike Minecraft, which maps each face to its own
        // region set by the cube's texture offset.
        float[][] uv = {{1, 0}, {0, 0}, {0, 1}, {1, 1}};
        for (int i = 0; i < 4; i++) {
            vc.m_252986_(m, p[i * 3], p[i * 3 + 1], p[i * 3 + 2]).m_85950_(r, g, b, a)
                    .m_7421_(uv[i][0], uv[i][1]).m_86008_(overlay).m_85969_(light)
                    .m_252939_(n, nx, ny, nz).m_5752_();
        }
    }
}
