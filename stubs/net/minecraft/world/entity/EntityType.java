// Stand-in for Minecraft's EntityType (net.minecraft.world.entity), written for the nortarex mod.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** A kind of entity: its factory, size and tracking range. */
public class EntityType<T extends Entity> {
    /** PLAYER: players are built by their own constructors, so it has no factory. */
    public static final EntityType<Player> f_20532_ =
            new EntityType<>(null, 0.6F, 1.8F, false, 32, "minecraft:player");

    @Nullable
    private final EntityFactory<T> factory;
    final float width;
    final float height;
    final boolean fireImmune;
    /** In chunks, as the real game counts it. */
    final int clientTrackingRange;
    private final String id;

    private EntityType(@Nullable EntityFactory<T> factory, float width, float height,
            boolean fireImmune, int clientTrackingRange, String id) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
        this.clientTrackingRange = clientTrackingRange;
        this.id = id;
    }

    /** create: a new entity of this type in the level (not added to it). */
    @Nullable
    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    /** getDescriptionId, e.g. "entity.nortarex.legendary_warrior". */
    public String m_20675_() {
        return "entity." + id.replace(':', '.');
    }

    @Override
    public String toString() {
        return id;
    }

    /** Makes a new entity of the type. */
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;
        private boolean fireImmune;
        private int clientTrackingRange = 5;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /** of; the category only steers natural spawning, which is not modelled here. */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> m_20702_(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        /** updateInterval: how often clients get updates; there is no network here. */
        public Builder<T> m_20717_(int interval) {
            return this;
        }

        public Builder<T> m_20719_() {
            this.fireImmune = true;
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, width, height, fireImmune, clientTrackingRange, id);
        }
    }
}
