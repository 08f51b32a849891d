// Stand-in for Minecraft's HumanoidModel (net.minecraft.client.model), written for the nortarex mod.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/** Head, body, two arms and two legs (a 32-pixel-tall biped, feet at y = 24). */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private static final String[] PARTS = {"head", "body", "right_arm", "left_arm", "right_leg", "left_leg"};
    private final ModelPart root;

    public HumanoidModel(ModelPart root) {
        this.root = root;
        for (String name : PARTS) {
            root.getChild(name); // fails early on a layer that is not a humanoid
        }
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
                               float r, float g, float b, float a) {
        root.render(poseStack, consumer, light, overlay, r, g, b, a);
    }

    /** The baked biped mesh (plain name; baked for the PLAYER layer). */
    public static ModelPart createMesh() {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        parts.put("head", part(0, 0, 0, -4, -8, -4, 8, 8, 8));
        parts.put("body", part(0, 0, 0, -4, 0, -2, 8, 12, 4));
        parts.put("right_arm", part(-5, 2, 0, -3, -2, -2, 4, 12, 4));
        parts.put("left_arm", part(5, 2, 0, -1, -2, -2, 4, 12, 4));
        parts.put("right_leg", part(-1.9f, 12, 0, -2, 0, -2, 4, 12, 4));
        parts.put("left_leg", part(1.9f, 12, 0, -2, 0, -2, 4, 12, 4));
        return new ModelPart(List.of(), parts);
    }

    private static ModelPart part(float px, float py, float pz, float... box) {
        ModelPart part = new ModelPart(List.<float[]>of(box), Map.of());
        part.x = px;
        part.y = py;
        part.z = pz;
        return part;
    }
}
