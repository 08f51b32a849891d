/*
 * Launches the player along the look direction by giving them a new velocity, with the vertical
 * part of the look damped. When level.f_46443_ is false and the level is a ServerLevel, it then
 * draws a particle trail over the planned displacement, a burst at its end, and two sounds. The
 * trail and burst are placed from values computed at call time, not from where the player actually
 * ends up.
 */
package com.nortarex.ability;

import com.nortarex.capability.IWarriorData;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DashAbility extends Ability {
    private final float dashDistance;
    private final int afterimageCount;
    
    public DashAbility(String id, String name, String description, float energyCost,
                      int cooldownTicks, int chargeTimeTicks, long powerRequirement,
                      float dashDistance, int afterimageCount) {
        super(id, name, description, energyCost, cooldownTicks, chargeTimeTicks, 
              powerRequirement, AbilityType.MOVEMENT);
        this.dashDistance = dashDistance;
        this.afterimageCount = afterimageCount;
    }
    
    @Override
    public void execute(Player player, IWarriorData data, Level level) {
        if (!canUse(player, data)) return;

        data.consumeEnergy(energyCost);

        Vec3 startPos = player.m_20182_();
        Vec3 lookVec = player.m_20154_();
        // The vertical look component is cut to 30% before the vector goes through m_82541_. The
        // scale factor is half the distance, so distance 10 passes 5.0 and distance 8 passes 4.0.
        Vec3 dashVelocity = new Vec3(lookVec.f_82479_, lookVec.f_82480_ * 0.3, lookVec.f_82481_).m_82541_().m_82490_(dashDistance * 0.5);

        player.m_20256_(dashVelocity);
        player.f_19864_ = true;
        player.f_19802_ = 10;

        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            // afterimageCount 3 gives 9 points at progress 0, 1/9, and so on up to 8/9, so the
            // last trail point stops short of end. A count of 0 skips the loop, and with it the
            // division.
            for (int i = 0; i < afterimageCount * 3; i++) {
                double progress = (double) i / (afterimageCount * 3);
                Vec3 pos = startPos.m_82549_(dashVelocity.m_82490_(progress));
                serverLevel.m_8767_(ParticleTypes.f_123796_, pos.f_82479_, pos.f_82480_ + 0.5, pos.f_82481_, 3, 0.15, 0.4, 0.15, 0.005);
                serverLevel.m_8767_(ParticleTypes.f_123746_, pos.f_82479_ + (Math.random()-0.5)*0.3, pos.f_82480_ + Math.random()*1.8, pos.f_82481_ + (Math.random()-0.5)*0.3, 1, 0, 0.05, 0, 0.01);
                // The test is strictly greater than 8. AFTERIMAGE at 10 adds these particles with
                // a 40% chance per point, and FLIGHT at 8 never does.
                if (dashDistance > 8 && Math.random() < 0.4) {
                    serverLevel.m_8767_(ParticleTypes.f_175830_, pos.f_82479_, pos.f_82480_ + 1.0, pos.f_82481_, 1, 0.1, 0.2, 0.1, 0.02);
                }
            }
            // Burst at dash end
            Vec3 end = startPos.m_82549_(dashVelocity);
            // Sixteen points on a ring of radius 0.5 around end, each given outward speed
            // arguments of 0.15 times its direction.
            for (int i = 0; i < 16; i++) {
                double a = i / 16.0 * Math.PI * 2;
                serverLevel.m_8767_(ParticleTypes.f_123810_, end.f_82479_ + Math.cos(a)*0.5, end.f_82480_ + 1.0, end.f_82481_ + Math.sin(a)*0.5, 1, Math.cos(a)*0.15, 0.1, Math.sin(a)*0.15, 0.02);
            }

            // The first sound plays at the start point and the second at the computed end, so the
            // two can be heard apart on long dashes.
            level.m_6263_(null, startPos.f_82479_, startPos.f_82480_, startPos.f_82481_, SoundEvents.f_12230_, SoundSource.PLAYERS, 1.0f, 1.8f);
            level.m_6263_(null, end.f_82479_, end.f_82480_, end.f_82481_, SoundEvents.f_11852_, SoundSource.PLAYERS, 0.6f, 1.5f);
        }
    }
    
    public float getDashDistance() { return dashDistance; }
    public int getAfterimageCount() { return afterimageCount; }
}
