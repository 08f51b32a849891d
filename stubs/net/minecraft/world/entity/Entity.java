// Stand-in for Minecraft's Entity (net.minecraft.world.entity), written for the nortarex mod.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/**
 * Something in a level: position, motion, rotation, fire, capabilities and synced data. Plain
 * entities do not move by themselves (living entities and projectiles move in their own ticks).
 */
public abstract class Entity extends CapabilityProvider<Entity> implements CommandSource {
    private static int nextId;

    protected final SynchedEntityData f_19804_;
    protected final RandomSource f_19796_;
    public int f_19797_;
    public int f_19802_;
    public boolean f_19864_;
    public float f_19789_;
    public boolean f_19794_;

    private final EntityType<?> type;
    private final Level level;
    private final int id = ++nextId;
    protected UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;
    protected boolean onGround;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private boolean removed;
    /** Server players this entity is currently shown to (startSeenByPlayer called). */
    private final Set<ServerPlayer> seenBy = new HashSet<>();

    protected Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.f_19796_ = RandomSource.m_216327_();
        this.f_19804_ = new SynchedEntityData(this);
        // As in the real game: runs before the subclass's field initialisers.
        m_8097_();
        gatherCapabilities();
    }

    /** defineSynchedData: subclasses define their data keys here. */
    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() {
        return type;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** getEyeHeight: 85% of the height, as the real default. */
    public float m_20192_() {
        return type.height * 0.85F;
    }

    public double m_20188_() {
        return y + m_20192_();
    }

    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** getLookAngle: unit vector of the view (yaw 0 faces +Z, pitch 90 faces down). */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public float m_20205_() {
        return type.width;
    }

    public float m_20206_() {
        return type.height;
    }

    /** getBoundingBox: width × height, centred on x/z, from the feet up. */
    public AABB m_20191_() {
        double half = type.width / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.height, z + half);
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6072_() {
        return true;
    }

    public boolean m_213877_() {
        return removed;
    }

    /** discard: removed from the level at its next tick; capabilities invalidated (as Forge does). */
    public void m_146870_() {
        removed = true;
        for (ServerPlayer player : Set.copyOf(seenBy)) {
            seenBy.remove(player);
            m_6452_(player);
        }
        invalidateCaps();
    }

    /** hurt: plain entities take no damage. */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    /** setSecondsOnFire: burns for at least that long. */
    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public boolean m_6060_() {
        return remainingFireTicks > 0 && !type.fireImmune;
    }

    /** playSound: sounds are accepted and dropped. */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
    }

    /** pick: the first block along the view within distance (a MISS BlockHitResult at the end if none). */
    public HitResult m_19907_(double distance, float partialTicks, boolean includeFluids) {
        Vec3 eye = m_146892_();
        return ProjectileUtil.clipBlocks(level, eye, eye.m_82549_(m_20154_().m_82490_(distance)), false);
    }

    /** startSeenByPlayer: the player now tracks this entity. */
    public void m_6457_(ServerPlayer player) {
    }

    /** stopSeenByPlayer: the player no longer tracks this entity. */
    public void m_6452_(ServerPlayer player) {
    }

    /** tick: the base tick (see baseTick). */
    public void m_8119_() {
        baseTick();
    }

    /** Counts ticks, invulnerability and fire, updates who sees it, and lets touched blocks act on it. */
    protected void baseTick() {
        f_19797_++;
        if (f_19802_ > 0) {
            f_19802_--;
        }
        if (remainingFireTicks > 0) {
            if (type.fireImmune) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0) {
                    m_6469_(m_269291_().m_269387_(), 1.0F);
                }
                remainingFireTicks--;
            }
        }
        if (!level.f_46443_) {
            updateTracking();
        }
        checkInsideBlocks();
    }

    /** Server players within the type's tracking range see the entity; the others stop seeing it. */
    private void updateTracking() {
        double range = type.clientTrackingRange * 16.0;
        List<ServerPlayer> near = level.m_6443_(ServerPlayer.class, m_20191_().m_82400_(range), p -> p != this);
        for (ServerPlayer player : Set.copyOf(seenBy)) {
            if (!near.contains(player)) {
                seenBy.remove(player);
                m_6452_(player);
            }
        }
        for (ServerPlayer player : near) {
            if (seenBy.add(player)) {
                m_6457_(player);
            }
        }
    }

    /** Each block the bounding box touches gets its entityInside call. */
    private void checkInsideBlocks() {
        AABB box = m_20191_();
        for (int bx = (int) Math.floor(box.f_82288_); bx <= (int) Math.floor(box.f_82291_); bx++) {
            for (int by = (int) Math.floor(box.f_82289_); by <= (int) Math.floor(box.f_82292_); by++) {
                for (int bz = (int) Math.floor(box.f_82290_); bz <= (int) Math.floor(box.f_82293_); bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    level.m_8055_(pos).m_60682_(level, pos, this);
                }
            }
        }
    }

    /** saveWithoutId: position, motion, rotation, UUID, fire, capabilities, then the subclass data. */
    public CompoundTag m_20240_(CompoundTag tag) {
        // CompoundTag here has no double tags; doubles are kept exactly as text.
        tag.m_128359_("Pos", x + "," + y + "," + z);
        tag.m_128359_("Motion", deltaMovement.f_82479_ + "," + deltaMovement.f_82480_ + "," + deltaMovement.f_82481_);
        tag.m_128350_("YRot", yRot);
        tag.m_128350_("XRot", xRot);
        tag.m_128359_("UUID", uuid.toString());
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128365_("ForgeCaps", serializeCaps());
        m_7380_(tag);
        return tag;
    }

    /** load: reads back what saveWithoutId wrote. */
    public void m_20258_(CompoundTag tag) {
        double[] pos = readVector(tag.m_128461_("Pos"));
        double[] motion = readVector(tag.m_128461_("Motion"));
        m_6034_(pos[0], pos[1], pos[2]);
        m_20334_(motion[0], motion[1], motion[2]);
        yRot = tag.m_128457_("YRot");
        xRot = tag.m_128457_("XRot");
        if (tag.m_128441_("UUID")) {
            uuid = UUID.fromString(tag.m_128461_("UUID"));
        }
        remainingFireTicks = tag.m_128451_("Fire");
        f_19789_ = tag.m_128457_("FallDistance");
        deserializeCaps(tag.m_128469_("ForgeCaps"));
        m_7378_(tag);
    }

    private static double[] readVector(String text) {
        double[] v = new double[3];
        if (!text.isEmpty()) {
            String[] parts = text.split(",");
            for (int i = 0; i < 3; i++) {
                v[i] = Double.parseDouble(parts[i]);
            }
        }
        return v;
    }

    /** getName: the type's translation key (players use their own name). */
    public Component m_7755_() {
        return Component.m_237115_(type.m_20675_());
    }

    public Component m_5446_() {
        return m_7755_();
    }

    /** sendSystemMessage: non-players ignore messages. */
    @Override
    public void m_213846_(Component message) {
    }

    @Override
    public boolean acceptsSuccess() {
        return false;
    }

    @Override
    public boolean acceptsFailure() {
        return false;
    }

    @Override
    public boolean shouldInformAdmins() {
        return false;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + x + ", y=" + y
                + ", z=" + z + "]";
    }
}
