/*
 * Moves the caster forward along their view, up to maxDistance. A ray trace chooses the landing
 * spot beside a struck block face, or the full-distance point when no block is hit, and
 * findSafePosition then shifts that target vertically to a two-block-high gap. Particles and a
 * sound play at the start, the player is moved, and matching effects with a higher-pitched sound
 * play at the destination. The call order follows the base class: canUse, then energy consumption,
 * then the guarded effect.
 */
package com.nortarex.ability;

import com.nortarex.capability.IWarriorData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class TeleportAbility extends Ability {
    /**
     * Length of the ray trace, and of the straight jump used when the trace hits no block.
     */
    private final float maxDistance;
    
    public TeleportAbility(String id, String name, String description,
                          float energyCost, int cooldownTicks, int chargeTimeTicks,
                          long powerRequirement, float maxDistance) {
        super(id, name, description, energyCost, cooldownTicks, chargeTimeTicks,
              powerRequirement, AbilityType.MOVEMENT);
        this.maxDistance = maxDistance;
    }
    
    @Override
    public void execute(Player player, IWarriorData data, Level level) {
        // A failed check returns before any energy is spent.
        if (!canUse(player, data)) return;
        
        data.consumeEnergy(energyCost);
        
        if (!level.f_46443_) {
            Vec3 startPos = player.m_20182_();
            Vec3 lookVec = player.m_20154_();
            
            // Ray trace to find where to teleport
            HitResult hitResult = player.m_19907_(maxDistance, 0.0f, false);
            Vec3 targetPos;
            
            // On a block hit, the target is the neighbouring block on the hit face. The player
            // therefore lands in the space in front of the surface instead of inside the struck
            // block.
            if (hitResult.m_6662_() == HitResult.Type.BLOCK) {
                BlockHitResult blockHit = (BlockHitResult) hitResult;
                BlockPos blockPos = blockHit.m_82425_();
                targetPos = Vec3.m_82512_(blockPos.m_121945_(blockHit.m_82434_()));
            } else {
                // With no block hit, the target is the start plus the look vector scaled to
                // maxDistance. This point may lie in open air or inside terrain, and
                // findSafePosition deals with the latter.
                targetPos = startPos.m_82549_(lookVec.m_82490_(maxDistance));
            }
            
            // Find safe landing spot
            targetPos = findSafePosition(level, targetPos);
            
            // Teleport particles at start
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123760_,
                    startPos.f_82479_, startPos.f_82480_ + 1, startPos.f_82481_,
                    50, 0.5, 1.0, 0.5, 0.1
                );
            }
            
            // Play teleport sound at start
            level.m_6263_(null, startPos.f_82479_, startPos.f_82480_, startPos.f_82481_,
                          SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.0F);
            
            // Teleport
            player.m_6021_(targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_);
            
            // Particles at destination
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(ParticleTypes.f_123760_,
                    targetPos.f_82479_, targetPos.f_82480_ + 1, targetPos.f_82481_,
                    50, 0.5, 1.0, 0.5, 0.1
                );
                serverLevel.m_8767_(ParticleTypes.f_123789_,
                    targetPos.f_82479_, targetPos.f_82480_ + 1, targetPos.f_82481_,
                    20, 0.3, 0.5, 0.3, 0.05
                );
            }
            
            // Uses the same sound as the start but at pitch 1.2 instead of 1.0, so departure and
            // arrival sound different.
            level.m_6263_(null, targetPos.f_82479_, targetPos.f_82480_, targetPos.f_82481_,
                          SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.2F);
            
            // Brief invulnerability after arriving
            player.f_19802_ = 10;
        }
    }
    
    /**
     * First scans upward through offsets 0 to 3 and returns the first spot where that block and
     * the one above are both not solid, as a bottom-centre point. Only if all four fail does it
     * scan down through offsets 1 to 3, now also requiring a solid block underneath. If nothing
     * qualifies, the unadjusted target is returned. For example, a target inside a wall one block
     * high succeeds at offset 1 if the two blocks above it are open.
     */
    private Vec3 findSafePosition(Level level, Vec3 targetPos) {
        BlockPos blockPos = BlockPos.m_274446_(targetPos);
        
        // Check if target position is safe (not inside blocks)
        for (int yOffset = 0; yOffset <= 3; yOffset++) {
            BlockPos checkPos = blockPos.m_6630_(yOffset);
            BlockState state1 = level.m_8055_(checkPos);
            BlockState state2 = level.m_8055_(checkPos.m_7494_());
            
            // The upward scan has no floor requirement, so it can return a spot hanging in the
            // air.
            if (!state1.m_280296_() && !state2.m_280296_()) {
                return Vec3.m_82539_(checkPos);
            }
        }
        
        // If no safe position found going up, try going down
        for (int yOffset = 1; yOffset <= 3; yOffset++) {
            BlockPos checkPos = blockPos.m_6625_(yOffset);
            BlockState state1 = level.m_8055_(checkPos);
            BlockState state2 = level.m_8055_(checkPos.m_7494_());
            BlockState floor = level.m_8055_(checkPos.m_7495_());
            
            // Downward candidates also need solid footing below, so the player is not dropped into
            // a deeper gap.
            if (!state1.m_280296_() && !state2.m_280296_() && floor.m_280296_()) {
                return Vec3.m_82539_(checkPos);
            }
        }
        
        return targetPos;
    }
    
    public float getMaxDistance() {
        return maxDistance;
    }
}
