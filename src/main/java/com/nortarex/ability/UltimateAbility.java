/*
 * Fires a blast at an impact point twice the radius ahead of the caster along the look direction.
 * It damages and flings every living entity within radius of that point, except the caster. Damage
 * is a fixed base plus a power-level term from calculateDamage, and it falls to half at the edge.
 * Energy waves are each handed as a task to execute on the object from m_7654_, while the flash,
 * pillar, ring and sounds are issued directly. During charging, onCharging draws a particle swirl
 * that grows with chargeProgress measured against chargeTimeTicks. The color field is only exposed
 * through its getter.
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

public class UltimateAbility extends Ability {
    private final float baseDamage;
    /**
     * Radius of the damage sphere; doubled, it is also the distance from the player to the impact
     * point.
     */
    private final float radius;
    private final int color;
    public UltimateAbility(String id, String name, String description,
                          float energyCost, int cooldownTicks, int chargeTimeTicks,
                          long powerRequirement, float baseDamage, float radius, int color) {
        super(id, name, description, energyCost, cooldownTicks, chargeTimeTicks,
              powerRequirement, AbilityType.ULTIMATE);
        this.baseDamage = baseDamage;
        this.radius = radius;
        this.color = color;
    }
    @Override
    public void execute(Player player, IWarriorData data, Level level) {
        if (!canUse(player, data)) return;
        data.consumeEnergy(energyCost);
        if (!level.f_46443_) {
            Vec3 playerPos = player.m_20182_();
            Vec3 lookVec = player.m_20154_();
            // Impact point ahead of the player
            Vec3 projectilePos = playerPos.m_82549_(lookVec.m_82490_(radius * 2));
            // Damage around the impact point
            AABB damageZone = new AABB(
                projectilePos.f_82479_ - radius, projectilePos.f_82480_ - radius, projectilePos.f_82481_ - radius,
                projectilePos.f_82479_ + radius, projectilePos.f_82480_ + radius, projectilePos.f_82481_ + radius
            );
            // The damage box is a cube of side twice the radius centred on the impact point. With
            // radius 3 and a player at the origin looking along +X, the impact point is (6,0,0)
            // and the box spans 3 to 9 on X.
            List<LivingEntity> entities = level.m_6443_(
                LivingEntity.class, damageZone, e -> e != player);
            float damage = calculateDamage(data);
            for (LivingEntity entity : entities) {
                double distance = entity.m_20182_().m_82554_(projectilePos);
                if (distance <= radius) {
                    // Falloff bottoms out at half. With radius 4, an entity at distance 2 takes
                    // 0.75 of full damage and one at the edge takes 0.5.
                    float damageMultiplier = (float) (1.0 - (distance / radius) * 0.5);
                    entity.m_6469_(level.m_269111_().m_269075_(player), damage * damageMultiplier);
                    // The push has length 5 away from the impact point and replaces the entity's
                    // motion outright, unlike the additive knockback of the explosive ability.
                    Vec3 knockback = entity.m_20182_().m_82546_(projectilePos).m_82541_().m_82490_(5.0);
                    entity.m_20256_(knockback);
                    entity.f_19864_ = true;
                    entity.m_20254_(10);
                }
            }
            // Ki blast visuals
            if (level instanceof ServerLevel serverLevel) {
                // Energy waves
                for (int wave = 0; wave < 5; wave++) {
                    final int finalWave = wave;
                    // finalWave exists because the lambda can only capture effectively final
                    // locals. Waves grow from a fifth of the radius to the full radius, and each
                    // scatters 100 points on a sphere shell using random horizontal and vertical
                    // angles.
                    serverLevel.m_7654_().execute(() -> {
                        double waveRadius = radius * (finalWave + 1) / 5.0;
                        for (int p = 0; p < 100; p++) {
                            double angle = Math.random() * Math.PI * 2;
                            double angleY = (Math.random() - 0.5) * Math.PI;
                            double particleX = projectilePos.f_82479_ + Math.cos(angle) * Math.cos(angleY) * waveRadius;
                            double particleY = projectilePos.f_82480_ + Math.sin(angleY) * waveRadius;
                            double particleZ = projectilePos.f_82481_ + Math.sin(angle) * Math.cos(angleY) * waveRadius;
                            serverLevel.m_8767_(
                                ParticleTypes.f_123812_,
                                particleX, particleY, particleZ,
                                1, 0, 0, 0, 0
                            );
                        }
                    });
                }
                // Central flash
                serverLevel.m_8767_(ParticleTypes.f_123747_,
                    projectilePos.f_82479_, projectilePos.f_82480_, projectilePos.f_82481_,
                    10, 0, 0, 0, 0
                );
                // Vertical pillar
                for (double y = 0; y < radius * 2; y += 0.5) {
                    // The pillar rises to twice the radius in 0.5 steps, so there are about 4 ×
                    // radius emission points of 20 particles each, spread sideways by 0.3 of the
                    // radius.
                    serverLevel.m_8767_(ParticleTypes.f_123744_,
                        projectilePos.f_82479_, projectilePos.f_82480_ + y, projectilePos.f_82481_,
                        20, radius * 0.3, 0.1, radius * 0.3, 0.1
                    );
                }
                // Ground ring
                for (int i = 0; i < 360; i += 5) {
                    // Stepping 5 degrees gives 72 points on a flat circle at the full radius,
                    // level with the impact point.
                    double angle = Math.toRadians(i);
                    double x = projectilePos.f_82479_ + Math.cos(angle) * radius;
                    double z = projectilePos.f_82481_ + Math.sin(angle) * radius;
                    serverLevel.m_8767_(ParticleTypes.f_123796_,
                        x, projectilePos.f_82480_, z,
                        3, 0.2, 0.5, 0.2, 0.05
                    );
                }
            }
            // Sound effects
            level.m_6263_(null, projectilePos.f_82479_, projectilePos.f_82480_, projectilePos.f_82481_,
                          SoundEvents.f_11913_, SoundSource.PLAYERS, 3.0F, 0.3F);
            level.m_6263_(null, projectilePos.f_82479_, projectilePos.f_82480_, projectilePos.f_82481_,
                          SoundEvents.f_12090_, SoundSource.PLAYERS, 2.0F, 0.5F);
            // Three layered sounds at the impact point, each at a different volume and pitch.
            level.m_6263_(null, projectilePos.f_82479_, projectilePos.f_82480_, projectilePos.f_82481_,
                          SoundEvents.f_11860_, SoundSource.PLAYERS, 1.0F, 1.5F);
        }
    }
    /**
     * With baseDamage 50 and power level 1000, this returns 50 + 20 = 70 before the edge falloff.
     */
    @Override
    public float calculateDamage(IWarriorData data) {
        // Ultimate abilities have massive damage based on power level
        return baseDamage + data.getPowerLevel() * 0.02f;
    }
    /**
     * progress is chargeProgress as a fraction of chargeTimeTicks. Halfway gives 30 particles on a
     * circle of radius 2, and full charge gives 50 particles at radius 3.
     */
    @Override
    public void onCharging(Player player, IWarriorData data, int chargeProgress) {
        Level level = player.m_9236_();
        if (level instanceof ServerLevel serverLevel) {
            float progress = (float)chargeProgress / chargeTimeTicks;
            // Escalating particle effect
            int particleCount = (int)(10 + progress * 40);
            for (int i = 0; i < particleCount; i++) {
                double angle = Math.random() * Math.PI * 2;
                // This local radius shadows the field, so the charge circle does not depend on the
                // blast radius.
                double radius = 1 + progress * 2;
                double x = player.m_20185_() + Math.cos(angle) * radius;
                double y = player.m_20186_() + Math.random() * 2;
                double z = player.m_20189_() + Math.sin(angle) * radius;
                // Each particle gets a vector of length 0.1 pointing from it toward a spot one
                // block above the player's position, passed in the offset arguments with speed
                // 0.05.
                Vec3 toPlayer = player.m_20182_().m_82520_(0, 1, 0).m_82546_(new Vec3(x, y, z)).m_82541_().m_82490_(0.1);
                serverLevel.m_8767_(
                    ParticleTypes.f_123810_,
                    x, y, z,
                    1, toPlayer.f_82479_, toPlayer.f_82480_, toPlayer.f_82481_, 0.05
                );
            }
            // Periodic burst around the player
            if (chargeProgress % 10 == 0) {
                serverLevel.m_8767_(
                    ParticleTypes.f_123777_,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    10, 1.0, 0.1, 1.0, 0.01
                );
            }
        }
    }
    public float getBaseDamage() {
        return baseDamage;
    }
    public float getRadius() {
        return radius;
    }
    /**
     * Stored colour value; nothing in this class reads it.
     */
    public int getColor() {
        return color;
    }
}
