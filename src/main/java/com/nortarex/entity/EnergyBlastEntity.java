/*
 * Implements a short-lived projectile whose damage, size and color are held in synced entity data,
 * so whoever spawns it can tune them afterwards and both sides read the same values. Each tick
 * ages the blast, tests for a hit, moves it by its velocity and, on a ServerLevel, leaves a trail
 * whose density grows with size. A hit goes through m_6532_, which lets the superclass route
 * entity hits to m_5790_ for direct damage, then calls explode() for the burst, ring, optional
 * area damage and sound, and removes the blast.
 */
package com.nortarex.entity;

import com.nortarex.init.ModEntities;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class EnergyBlastEntity extends Projectile {
    private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.m_135353_(EnergyBlastEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> BLAST_SIZE = SynchedEntityData.m_135353_(EnergyBlastEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Integer> BLAST_COLOR = SynchedEntityData.m_135353_(EnergyBlastEntity.class, EntityDataSerializers.f_135028_);
    
    /**
     * Ticks flown so far, saved as Life so a reloaded blast keeps its remaining flight time
     * instead of starting over.
     */
    private int life = 0;
    private static final int MAX_LIFE = 200; // 10 seconds max flight time

    public EnergyBlastEntity(EntityType<? extends EnergyBlastEntity> type, Level level) {
        super(type, level);
        this.f_19794_ = false;
    }

    /**
     * Places the blast at the shooter's horizontal position, 0.1 below its eye height, and records
     * the shooter as owner, which m_19749_ returns for the self-hit and area-damage exclusions.
     */
    public EnergyBlastEntity(Level level, LivingEntity shooter) {
        this(ModEntities.ENERGY_BLAST.get(), level);
        this.m_5602_(shooter);
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DAMAGE, 10.0f);
        this.f_19804_.m_135372_(BLAST_SIZE, 1.0f);
        this.f_19804_.m_135372_(BLAST_COLOR, 0xFFFF00);
    }

    public void setDamage(float damage) {
        this.f_19804_.m_135381_(DAMAGE, damage);
    }

    public float getDamage() {
        return this.f_19804_.m_135370_(DAMAGE);
    }
    
    public void setBlastSize(float size) {
        this.f_19804_.m_135381_(BLAST_SIZE, size);
    }
    
    public float getBlastSize() {
        return this.f_19804_.m_135370_(BLAST_SIZE);
    }
    
    public void setBlastColor(int color) {
        this.f_19804_.m_135381_(BLAST_COLOR, color);
    }
    
    public int getBlastColor() {
        return this.f_19804_.m_135370_(BLAST_COLOR);
    }

    /**
     * Order matters: aging comes first so an expired blast neither hits nor moves, and the hit
     * test runs before the position changes so a collision on this step is handled before the
     * blast moves past it.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        life++;
        // With MAX_LIFE 200 the blast acts on ticks 1 to 200 and is ended on tick 201, where the
        // return skips hit testing and movement.
        if (life > MAX_LIFE) {
            m_146870_();
            return;
        }

        // Check for hit
        HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hitresult.m_6662_() != HitResult.Type.MISS) {
            this.m_6532_(hitresult);
        }

        // Update position
        Vec3 movement = this.m_20184_();
        // The step uses the velocity read before the gravity tweak below, so the extra downward
        // pull only shows up in the next tick's movement.
        double newX = this.m_20185_() + movement.f_82479_;
        double newY = this.m_20186_() + movement.f_82480_;
        double newZ = this.m_20189_() + movement.f_82481_;
        
        // Slight gravity for larger blasts
        if (getBlastSize() > 1.5F) {
            // Only sizes above 1.5 sag: 1.5 keeps a straight path, while 2.0 loses 0.01 of
            // vertical speed every tick, so after 10 ticks a level shot falls 0.1 blocks per tick.
            movement = movement.m_82520_(0, -0.01, 0);
            this.m_20256_(movement);
        }
        
        this.m_6034_(newX, newY, newZ);

        // Spawn particles
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            float size = getBlastSize();
            // Truncated to int: size 1.0 gives 3 trail particles, 1.5 gives 4 and 2.0 gives 6,
            // each offset up to ±0.25*size from the center; the core pair below is sent regardless
            // of size.
            int particleCount = (int)(3 * size);
            
            for (int i = 0; i < particleCount; i++) {
                double offsetX = (this.f_19796_.m_188500_() - 0.5) * size * 0.5;
                double offsetY = (this.f_19796_.m_188500_() - 0.5) * size * 0.5;
                double offsetZ = (this.f_19796_.m_188500_() - 0.5) * size * 0.5;
                
                serverLevel.m_8767_(ParticleTypes.f_123810_,
                    newX + offsetX, newY + offsetY, newZ + offsetZ,
                    1, 0, 0, 0, 0.01);
            }
            
            // Core particle beam
            serverLevel.m_8767_(ParticleTypes.f_123744_,
                newX, newY, newZ,
                2, 0.1, 0.1, 0.1, 0.01);
        }
    }

    /**
     * explode() and removal run only when f_46443_ is false; super.m_6532_ runs first, so for
     * entity hits the direct damage in m_5790_ lands before the burst.
     */
    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        
        if (!this.m_9236_().f_46443_) {
            explode();
            m_146870_();
        }
    }

    /**
     * The owner and non-living entities take no direct damage here, though the blast still
     * explodes in m_6532_.
     */
    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        
        Entity target = result.m_82443_();
        Entity shooter = this.m_19749_();

        if (target != shooter && target instanceof LivingEntity) {
            // Knockback is the blast's unit direction times size*0.5 added to the target's
            // velocity, e.g. 1 block per tick for size 2; fire is set only above 50 damage, for
            // (int)(damage / 20) seconds, so 60 gives 3.
            float damage = getDamage();
            
            // A Player owner is passed into the damage source so the hit is credited to it; any
            // other owner gets a source built without an entity.
            if (shooter instanceof Player player) {
                ((LivingEntity)target).m_6469_(this.m_9236_().m_269111_().m_269075_(player), damage);
            } else {
                ((LivingEntity)target).m_6469_(this.m_9236_().m_269111_().m_269425_(), damage);
            }
            
            // Knockback
            Vec3 knockback = this.m_20184_().m_82541_().m_82490_(getBlastSize() * 0.5);
            ((LivingEntity)target).m_20256_(((LivingEntity)target).m_20184_().m_82549_(knockback));
            ((LivingEntity)target).f_19864_ = true;
            
            // Set fire for stronger blasts
            if (damage > 50) {
                ((LivingEntity)target).m_20254_((int)(damage / 20));
            }
        }
    }

    /**
     * Called once from m_6532_, centered on the blast's current position, and does nothing outside
     * a ServerLevel. The closing sound has volume 0.5 + 0.3*size and pitch 1.5 - 0.2*size: size 1
     * gives 0.8 and 1.3, size 2 gives 1.1 and 1.1.
     */
    private void explode() {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            float size = getBlastSize();
            Vec3 pos = this.m_20182_();
            
            // Particle explosion
            int particleCount = (int)(30 * size);
            // 30 particles per unit of size (size 2 gives 60), each at a random yaw, a random
            // pitch within ±90 degrees and a random distance up to size, filling a sphere.
            for (int i = 0; i < particleCount; i++) {
                double angle = this.f_19796_.m_188500_() * Math.PI * 2;
                double angle2 = (this.f_19796_.m_188500_() - 0.5) * Math.PI;
                double radius = this.f_19796_.m_188500_() * size;
                
                double x = pos.f_82479_ + Math.cos(angle) * Math.cos(angle2) * radius;
                double y = pos.f_82480_ + Math.sin(angle2) * radius;
                double z = pos.f_82481_ + Math.sin(angle) * Math.cos(angle2) * radius;
                
                serverLevel.m_8767_(ParticleTypes.f_123744_,
                    x, y, z,
                    1, 0, 0, 0, 0.1);
            }
            
            // Central flash
            serverLevel.m_8767_(ParticleTypes.f_123747_,
                pos.f_82479_, pos.f_82480_, pos.f_82481_,
                1, 0, 0, 0, 0);
            
            // Ring effect
            for (int i = 0; i < 20; i++) {
                double angle = (i / 20.0) * Math.PI * 2;
                double x = pos.f_82479_ + Math.cos(angle) * size;
                double z = pos.f_82481_ + Math.sin(angle) * size;
                
                serverLevel.m_8767_(ParticleTypes.f_123777_,
                    x, pos.f_82480_, z,
                    1, 0, 0.1, 0, 0.01);
            }
            
            // AoE damage
            if (size > 1.0F) {
                // Only sizes above 1.0 deal area damage. Candidates are living entities, other
                // than the owner, inside the blast's box grown by size on each side, and the
                // distance check then keeps those within size*2 of the center.
                AABB damageBox = this.m_20191_().m_82400_(size);
                List<LivingEntity> entities = this.m_9236_().m_6443_(LivingEntity.class, damageBox, 
                    e -> e != this.m_19749_());
                
                float damage = getDamage() * 0.5F;
                
                for (LivingEntity entity : entities) {
                    double distance = entity.m_20182_().m_82554_(pos);
                    if (distance <= size * 2) {
                        // Falloff is linear from half the blast damage at the center to zero at
                        // size*2: damage 30 and size 2 give 15 * (1 - 1/4) = 11.25 for an entity 1
                        // block away.
                        float damageMultiplier = (float)(1.0 - distance / (size * 2));
                        // Area damage is applied only when the owner is a Player, using that
                        // player in the source; with any other owner this loop deals nothing.
                        if (this.m_19749_() instanceof Player player) {
                            entity.m_6469_(this.m_9236_().m_269111_().m_269075_(player), damage * damageMultiplier);
                        }
                    }
                }
            }
            
            // Sound effect
            this.m_9236_().m_6263_(null, pos.f_82479_, pos.f_82480_, pos.f_82481_, 
                SoundEvents.f_11913_, SoundSource.PLAYERS, 
                0.5F + size * 0.3F, 1.5F - size * 0.2F);
        }
    }

    /**
     * Keeps the owner out of the hit test in m_8119_, so a blast spawned at its shooter's eyes
     * does not strike that shooter.
     */
    @Override
    protected boolean m_5603_(Entity entity) {
        return super.m_5603_(entity) && entity != this.m_19749_();
    }

    /**
     * Together with m_6469_ returning false, the blast ignores any attack aimed at it.
     */
    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128350_("Damage", this.getDamage());
        tag.m_128350_("BlastSize", this.getBlastSize());
        tag.m_128405_("BlastColor", this.getBlastColor());
        tag.m_128405_("Life", this.life);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setDamage(tag.m_128457_("Damage"));
        this.setBlastSize(tag.m_128457_("BlastSize"));
        this.setBlastColor(tag.m_128451_("BlastColor"));
        this.life = tag.m_128451_("Life");
    }
}
