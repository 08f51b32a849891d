// Stand-in for Minecraft's EntityRenderDispatcher (net.minecraft.client.renderer.entity), written for the nortarex mod.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.joml.Quaternionf;

/** Finds each entity's renderer and knows the camera's orientation. */
public class EntityRenderDispatcher {
    /** Full sky and block light. */
    private static final int FULL_BRIGHT = 0xF000F0;
    private Map<EntityType<?>, EntityRenderer<?>> renderers;
    private final Quaternionf cameraOrientation = new Quaternionf();

    /** cameraOrientation: the camera's current rotation. */
    public Quaternionf m_253208_() {
        return cameraOrientation;
    }

    /** Host-only: points the camera (degrees; yaw about Y, pitch about X, as the game's camera). */
    public void setCamera(float yaw, float pitch) {
        cameraOrientation.rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), 0.0f);
    }

    /** Host-only: the renderer for the entity's type, or null if none is registered. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        if (renderers == null) {
            renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(this));
        }
        return (EntityRenderer<? super T>) renderers.get(entity.m_6095_());
    }

    /** Host-only: draws the entity (at the origin, turned by its yaw, full bright) into the buffers. */
    public <T extends Entity> void render(T entity, float partialTick, MultiBufferSource buffers) {
        EntityRenderer<? super T> renderer = getRenderer(entity);
        if (renderer == null) {
            throw new IllegalStateException("No renderer registered for " + entity);
        }
        renderer.m_7392_(entity, entity.m_146908_(), partialTick, new PoseStack(), buffers, FULL_BRIGHT);
    }
}
