// Stand-in for Minecraft's BlockBehaviour (net.minecraft.world.level.block.state), written for the nortarex mod.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Block behaviour hooks (overridden by blocks) and the block properties. */
public abstract class BlockBehaviour {
    protected final boolean f_60443_;
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) {
        this.f_60439_ = properties;
        this.f_60443_ = properties.hasCollision;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_6256_(BlockState state, Level level, BlockPos pos, Player player) {
        // Attacking does nothing by default.
    }

    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Nothing happens on placement by default.
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // No scheduled-tick behaviour by default.
    }

    /** Outline shape: a full cube by default. */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83144_();
    }

    /** Collision shape: the outline shape, or empty for blocks without collision. */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return f_60443_ ? m_5940_(state, level, pos, context) : Shapes.m_83040_();
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Entities inside are not affected by default.
    }

    /**
     * Only these eight settings exist; the real properties also carry map colour, friction, loot
     * table and more, which are neither stored nor copied here.
     */
    public static class Properties {
        private float destroyTime;
        private float explosionResistance;
        private boolean requiresCorrectToolForDrops;
        private ToIntFunction<BlockState> lightEmission = state -> 0;
        private boolean canOcclude = true;
        private SoundType soundType = SoundType.f_56742_;
        private boolean hasCollision = true;
        private boolean isRandomlyTicking;

        private Properties() {
        }

        public static Properties m_284310_() {
            return new Properties();
        }

        /** A copy of another block's properties. */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties src = block.f_60439_;
            Properties p = new Properties();
            p.destroyTime = src.destroyTime;
            p.explosionResistance = src.explosionResistance;
            p.requiresCorrectToolForDrops = src.requiresCorrectToolForDrops;
            p.lightEmission = src.lightEmission;
            p.canOcclude = src.canOcclude;
            p.soundType = src.soundType;
            p.hasCollision = src.hasCollision;
            p.isRandomlyTicking = src.isRandomlyTicking;
            return p;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0, explosionResistance);
            return this;
        }

        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        public Properties m_60966_() {
            return m_60978_(0);
        }

        public Properties m_60999_() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            this.lightEmission = lightEmission;
            return this;
        }

        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        public Properties m_60977_() {
            this.isRandomlyTicking = true;
            return this;
        }
    }

    /** A block state's queries and the calls that go to its block. */
    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        /** Stands in for an empty world when a shape is asked for without one. */
        private static final BlockGetter EMPTY_GETTER = pos -> Blocks.f_50016_.m_49966_();

        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        protected abstract BlockState m_7160_();

        public Block m_60734_() {
            return f_61112_;
        }

        /**
         * Air is matched by identity with the one air block; the real state reads an air flag from
         * the block's properties, so other air variants also count.
         */
        public boolean m_60795_() {
            return f_61112_ == Blocks.f_50016_;
        }

        public int m_60791_() {
            return f_61112_.f_60439_.lightEmission.applyAsInt(m_7160_());
        }

        /**
         * Legacy "solid": a non-empty collision shape whose bounds' mean side is at least 0.7291667,
         * or which is at least one block tall.
         */
        public boolean m_280296_() {
            // Recomputed from the collision shape on every call; the real state works this out
            // once when its shape cache is built and stores it.
            VoxelShape shape = m_60812_(EMPTY_GETTER, new BlockPos(0, 0, 0));
            if (shape.m_83281_()) {
                return false;
            }
            AABB b = shape.m_83215_();
            double xs = b.f_82291_ - b.f_82288_;
            double ys = b.f_82292_ - b.f_82289_;
            double zs = b.f_82293_ - b.f_82290_;
            return (xs + ys + zs) / 3.0 >= 0.7291666666666666 || ys >= 1.0;
        }

        public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
            return f_61112_.m_5940_(m_7160_(), level, pos, CollisionContext.m_82749_());
        }

        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
            return f_61112_.m_5939_(m_7160_(), level, pos, CollisionContext.m_82749_());
        }

        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return f_61112_.m_6227_(m_7160_(), level, hit.m_82425_(), player, hand, hit);
        }

        public void m_60686_(Level level, BlockPos pos, Player player) {
            f_61112_.m_6256_(m_7160_(), level, pos, player);
        }

        public void m_60682_(Level level, BlockPos pos, Entity entity) {
            f_61112_.m_7892_(m_7160_(), level, pos, entity);
        }

        public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
            f_61112_.m_6807_(m_7160_(), level, pos, oldState, isMoving);
        }

        public void m_222963_(ServerLevel level, BlockPos pos, RandomSource random) {
            f_61112_.m_213897_(m_7160_(), level, pos, random);
        }
    }
}
