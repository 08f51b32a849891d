// Stand-in for Minecraft's EntityRenderers (net.minecraft.client.renderer.entity), written for the nortarex mod.
package net.minecraft.client.renderer.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** The registered renderer providers, one per entity type. */
public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    /** register. */
    public static <T extends Entity> void m_174036_(EntityType<? extends T> type,
                                                    EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Host-only: builds one renderer per registered type. */
    public static Map<EntityType<?>, EntityRenderer<?>> createEntityRenderers(EntityRendererProvider.Context context) {
        Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
        PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        return renderers;
    }
}
