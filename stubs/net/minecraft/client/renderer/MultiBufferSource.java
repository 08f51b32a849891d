// Stand-in for Minecraft's MultiBufferSource (net.minecraft.client.renderer), written for the nortarex mod.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.Map;

/** Hands out one vertex buffer per RenderType. */
public interface MultiBufferSource {

    VertexConsumer m_6299_(RenderType type);

    /** Keeps a recording buffer per RenderType, so what was drawn can be read back. */
    class BufferSource implements MultiBufferSource {
        /** Host-only: the buffers in first-use order. */
        public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new BufferBuilder());
        }
    }
}
