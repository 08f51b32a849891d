/*
 * Implements an area blast centred on the caster. After the base-class usability check and energy
 * charge, it gathers living entities in a cube around the player, excluding the player. Damage and
 * knockback are scaled by a linear falloff from the centre, and the base damage comes from
 * calculateDamage, which ties the power level in the warrior data to the radius. Particle rings, a
 * flame pillar and scattered sparks follow the damage pass and are drawn only when the level is a
 * ServerLevel. Two sounds close the effect. explosionColor is stored and exposed but nothing in
 * this class reads it.
 */
package com.nortarex.ability;

import com.nortarex.capability.IWarriorData;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ExplosiveAbility extends Ability {
    /**
     * Serves as the blast sphere radius, as a factor in calculateDamage and as the size of every
     * particle effect.
     */
    private final float explosionRadius;
    private final int explosionColor;
    
    public ExplosiveAbility(String id, String name, String description, 
                          float energyCost, int cooldownTicks, int chargeTimeTicks, 
                          long powerRequirement, float explosionRadius, int explosionColor) {
        super(id, name, description, energyCost, cooldownTicks, chargeTimeTicks, 
              powerRequirement, AbilityType.EXPLOSIVE);
        this.explosionRadius = explosionRadius;
        this.explosionColor = explosionColor;
    }
    
    @Override
    public void execute(Player player, IWarriorData data, Level level) {
        // Energy is consumed only once canUse passes, so a rejected attempt costs nothing. Energy
        // is still spent when the guarded block below does not run.
        if (!canUse(player, data)) return;
        
        data.consumeEnergy(energyCost);
        
        if (!level.f_46443_) {
            Vec3 center = player.m_20182_();
            
            // Create explosion damage box
            AABB explosionBox = new AABB(
                center.f_82479_ - explosionRadius, center.f_82480_ - explosionRadius, center.f_82481_ - explosionRadius,
                center.f_82479_ + explosionRadius, center.f_82480_ + explosionRadius, center.f_82481_ + explosionRadius
            );
            
            // The query box is a cube whose corners reach beyond the radius, so the distance test
            // in the loop trims the hits to a sphere. The predicate keeps the caster out of its
            // own blast.
            List<LivingEntity> entities = level.m_6443_(
                LivingEntity.class, explosionBox, e -> e != player);
            
            float baseDamage = calculateDamage(data);
            
            for (LivingEntity entity : entities) {
                double distance = entity.m_20182_().m_82554_(center);
                if (distance <= explosionRadius) {
                    // Damage falls off with distance
                    float damageMultiplier = (float) (1.0 - (distance / explosionRadius));
                    float damage = baseDamage * damageMultiplier;
                    
                    entity.m_6469_(level.m_269111_().m_269075_(player), damage);
                    
                    // Knockback
                    Vec3 knockback = entity.m_20182_().m_82546_(center).m_82541_()
                        .m_82490_(2.0 * damageMultiplier);
                    // Knockback is added to the entity's current motion rather than replacing it,
                    // and it points from the centre outward to the entity.
                    entity.m_20256_(entity.m_20184_().m_82549_(knockback));
                }
            }
            
            // Explosion visuals - expanding rings
            if (level instanceof ServerLevel serverLevel) {
                // Outer explosion ring
                for (int wave = 0; wave < 4; wave++) {
                    // Draws four rings at a quarter, half, three quarters and the full radius,
                    // each with 32 evenly spaced points about 11.25 degrees apart, 0.3 above the
                    // centre.
                    double waveRadius = explosionRadius * (wave + 1) / 4.0;
                    for (int i = 0; i < 32; i++) {
                        double angle = (i / 32.0) * Math.PI * 2;
                        serverLevel.m_8767_(ParticleTypes.f_123813_,
                            center.f_82479_ + Math.cos(angle) * waveRadius, 
                            center.f_82480_ + 0.3, 
                            center.f_82481_ + Math.sin(angle) * waveRadius,
                            1, 0, 0.1, 0, 0
                        );
                    }
                }
                
                // Central flame pillar
                for (double height = 0; height < explosionRadius * 1.5; height += 0.4) {
                    // Ring radius shrinks linearly from half the explosion radius at the base to
                    // zero at 1.5 times the radius. With radius 4, the pillar climbs toward 6 in
                    // 0.4 steps, giving about 15 rings of 8 particles.
                    double ringRadius = (1.0 - (height / (explosionRadius * 1.5))) * explosionRadius * 0.5;
                    for (int i = 0; i < 8; i++) {
                        double angle = (i / 8.0) * Math.PI * 2;
                        serverLevel.m_8767_(ParticleTypes.f_123744_,
                            center.f_82479_ + Math.cos(angle) * ringRadius,
                            center.f_82480_ + height,
                            center.f_82481_ + Math.sin(angle) * ringRadius,
                            1, 0, 0.1, 0, 0.03
                        );
                    }
                }
                
                // Central burst
                serverLevel.m_8767_(ParticleTypes.f_123747_,
                    center.f_82479_, center.f_82480_ + 1, center.f_82481_,
                    8, 0, 0, 0, 0
                );
                
                // Scattered particles around the blast
                for (int i = 0; i < 24; i++) {
                    // Offsets are uniform within plus or minus half the radius on X and Z. The
                    // sparks therefore land in a square whose side equals the radius, smaller than
                    // the blast sphere.
                    double offsetX = (Math.random() - 0.5) * explosionRadius;
                    double offsetZ = (Math.random() - 0.5) * explosionRadius;
                    serverLevel.m_8767_(ParticleTypes.f_123756_,
                        center.f_82479_ + offsetX, center.f_82480_ + 0.5, center.f_82481_ + offsetZ,
                        1, 0, 0.3, 0, 0.1
                    );
                }
            }
            
            // Sound effects
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                          SoundEvents.f_11913_, SoundSource.PLAYERS, 2.5F, 0.4F);
            // A second sound is layered at the same spot, at a different volume and pitch from the
            // first.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                          SoundEvents.f_12090_, SoundSource.PLAYERS, 1.0F, 0.6F);
        }
    }
    
    /**
     * Damage is power level times 0.01 times 0.3 times radius. Power 1000 with radius 5 gives 1000
     * × 0.01 × 1.5 = 15 at the centre, before falloff.
     */
    @Override
    public float calculateDamage(IWarriorData data) {
        // Scales with power level and explosion radius
        return data.getPowerLevel() * 0.01f * (explosionRadius * 0.3f);
    }
    
    public float getExplosionRadius() {
        return explosionRadius;
    }
    
    /**
     * Stored colour value; nothing in this class reads it.
     */
    public int getExplosionColor() {
        return explosionColor;
    }
}
