// Stand-in for Minecraft's Level (net.minecraft.world.level), written for the nortarex mod.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * A world: block states (air where none is set), entities, scheduled block ticks and the game time.
 * Sounds, particles and game events are accepted and dropped.
 */
public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** Pending scheduled ticks: (pos, block) -> game time when due, in scheduling order. */
    private final Map<TickKey, Long> pendingTicks = new LinkedHashMap<>();
    private long gameTime;
    @Nullable
    private DamageSources damageSources;

    private record TickKey(BlockPos pos, Block block) {
    }

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    /** Stores the state; on the server a changed state gets its onPlace call. False if nothing changed. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (!f_46443_) {
            state.m_60696_(this, pos, old, false);
        }
        return true;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.m_213877_() && type.isInstance(e) && e.m_20191_().m_82381_(area) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    @Override
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume,
            float pitch) {
        // Sounds are not played here.
    }

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        // Sounds are not played here.
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed,
            double zSpeed) {
        // Particles are not rendered here.
    }

    @Override
    public void m_220400_(@Nullable Entity source, GameEvent event, Vec3 pos) {
        // Nothing listens for game events here.
    }

    /** Server only (a client level ignores it, as the real client does). */
    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        if (!f_46443_) {
            pendingTicks.putIfAbsent(new TickKey(pos, block), gameTime + delay);
        }
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    @Override
    @Nullable
    public MinecraftServer m_7654_() {
        return null;
    }

    public DamageSources m_269111_() {
        if (damageSources == null) {
            damageSources = new DamageSources();
        }
        return damageSources;
    }

    public long m_46467_() {
        return gameTime;
    }

    /** Host-only alias of m_46467_. */
    public long getGameTime() {
        return gameTime;
    }

    @Nullable
    public Entity m_6815_(int id) {
        for (Entity e : entities) {
            if (e.m_19879_() == id) {
                return e;
            }
        }
        return null;
    }

    /** Host-only alias of m_6815_. */
    @Nullable
    public Entity getEntity(int id) {
        return m_6815_(id);
    }

    /** Host-only: the positions that hold a block other than air. */
    public List<BlockPos> getBlockPositions() {
        return new ArrayList<>(blocks.keySet());
    }

    /** Host-only: the entities in the level. */
    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities);
    }

    /**
     * Host-only: one game tick. The time advances, due scheduled block ticks run (server), every
     * entity not removed ticks, and removed entities are dropped.
     */
    public void tick() {
        gameTime++;
        if (this instanceof ServerLevel server) {
            List<TickKey> due = new ArrayList<>();
            pendingTicks.forEach((key, time) -> {
                if (time <= gameTime) {
                    due.add(key);
                }
            });
            for (TickKey key : due) {
                // Removed first, so the block may schedule its next tick.
                pendingTicks.remove(key);
                BlockState state = m_8055_(key.pos());
                if (state.m_60734_() == key.block()) {
                    state.m_222963_(server, key.pos(), f_46441_);
                }
            }
        }
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.m_213877_()) {
                e.m_8119_();
            }
        }
        entities.removeIf(Entity::m_213877_);
    }
}
