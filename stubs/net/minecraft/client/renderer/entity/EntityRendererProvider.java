// Stand-in for Minecraft's EntityRendererProvider (net.minecraft.client.renderer.entity), written for the nortarex mod.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** Makes the renderer for one entity type (e.g. a renderer's constructor reference). */
@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {

    EntityRenderer<T> create(Context context);

    /** What renderers are built from. */
    class Context {
        private final EntityRenderDispatcher dispatcher;

        public Context(EntityRenderDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        public EntityRenderDispatcher getEntityRenderDispatcher() {
            return dispatcher;
        }

        /** bakeLayer: a fresh model tree for the layer. */
        public ModelPart m_174023_(ModelLayerLocation layer) {
            if (layer.equals(ModelLayers.f_171162_)) {
                return HumanoidModel.createMesh();
            }
            throw new IllegalArgumentException("No model for layer " + layer);
        }
    }
}
