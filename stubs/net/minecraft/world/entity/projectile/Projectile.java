// Stand-in for Minecraft's Projectile (net.minecraft.world.entity.projectile), written for the nortarex mod.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** An entity shot by an owner. Its own tick does not move it; subclasses do. */
public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;
    /** Whether it has left the owner's box; until then the owner cannot be hit. */
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    /** getOwner; after loading, the owner is found again by UUID among the level's entities. */
    @Nullable
    public Entity m_19749_() {
        if (cachedOwner == null && ownerUUID != null) {
            for (Entity e : m_9236_().getAllEntities()) {
                if (e.m_20148_().equals(ownerUUID)) {
                    cachedOwner = e;
                }
            }
        }
        return cachedOwner;
    }

    /** shoot: motion along (x, y, z) with gaussian spread 0.0075 × inaccuracy, scaled by velocity; faces it. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_().m_82520_(
                f_19796_.m_188583_() * 0.0075 * inaccuracy,
                f_19796_.m_188583_() * 0.0075 * inaccuracy,
                f_19796_.m_188583_() * 0.0075 * inaccuracy).m_82490_(velocity);
        m_20256_(dir);
        double horizontal = Math.sqrt(dir.f_82479_ * dir.f_82479_ + dir.f_82481_ * dir.f_82481_);
        m_146922_((float) Math.toDegrees(Math.atan2(dir.f_82479_, dir.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(dir.f_82480_, horizontal)));
    }

    /** tick: the base tick, and notes when the projectile has left its owner's box. */
    @Override
    public void m_8119_() {
        if (!leftOwner) {
            leftOwner = checkLeftOwner();
        }
        super.m_8119_();
    }

    private boolean checkLeftOwner() {
        Entity owner = m_19749_();
        if (owner == null) {
            return true;
        }
        AABB area = m_20191_().m_82369_(m_20184_()).m_82400_(1.0);
        return !owner.m_20191_().m_82381_(area);
    }

    /** canHitEntity: a living, pickable non-spectator, and not the owner until it has left the owner. */
    protected boolean m_5603_(Entity target) {
        if (target.m_5833_() || !target.m_6084_() || !target.m_6087_()) {
            return false;
        }
        return leftOwner || target != m_19749_();
    }

    /** onHit: entity hits go to onHitEntity; block hits change nothing for the blocks here. */
    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            m_5790_((EntityHitResult) result);
        }
    }

    /** onHitEntity: subclasses deal the effect. */
    protected void m_5790_(EntityHitResult result) {
    }

    /** The base entity data is empty for projectiles. */
    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) {
            tag.m_128359_("Owner", ownerUUID.toString());
        }
        tag.m_128379_("LeftOwner", leftOwner);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Owner")) {
            ownerUUID = UUID.fromString(tag.m_128461_("Owner"));
            cachedOwner = null;
        }
        leftOwner = tag.m_128471_("LeftOwner");
    }
}
