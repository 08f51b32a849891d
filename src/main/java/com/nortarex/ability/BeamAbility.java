/*
 * Fires an instant beam each time execute runs. After the shared energy check it gathers living
 * entities near the line running from the player along the look direction. It damages each of them
 * at a fifth of the default rate, then draws the beam as particles and plays two sounds. Hit
 * detection has two stages: a box around the whole segment narrows the entity query, and
 * isInBeamPath confirms each candidate by sampling points along the line.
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

public class BeamAbility extends Ability {
    private final int durationTicks;
    private final float beamRange;
    private final int beamColor;
    
    public BeamAbility(String id, String name, String description, float energyCostPerTick,
                      int cooldownTicks, int chargeTimeTicks, long powerRequirement,
                      int durationTicks, float beamRange, int beamColor) {
        super(id, name, description, energyCostPerTick, cooldownTicks, chargeTimeTicks, 
              powerRequirement, AbilityType.BEAM);
        this.durationTicks = durationTicks;
        this.beamRange = beamRange;
        this.beamColor = beamColor;
    }
    
    @Override
    public void execute(Player player, IWarriorData data, Level level) {
        if (!canUse(player, data)) return;

        // Energy is taken before the f_46443_ test, so it is spent whether or not the effect block
        // below runs.
        data.consumeEnergy(energyCost);

        if (!level.f_46443_) {
            Vec3 start = player.m_146892_();
            Vec3 direction = player.m_20154_();
            Vec3 end = start.m_82549_(direction.m_82490_(beamRange));

            // The box spans start to end on each axis, widened by 0.5 on all sides. Looking along
            // +x from x=0 with range 50 gives x from -0.5 to 50.5 and one unit in y and z. A
            // diagonal look makes the box far larger than the beam, which is why the predicate
            // checks each entity again.
            double beamWidth = 0.5;
            AABB beamBox = new AABB(
                Math.min(start.f_82479_, end.f_82479_) - beamWidth, Math.min(start.f_82480_, end.f_82480_) - beamWidth, Math.min(start.f_82481_, end.f_82481_) - beamWidth,
                Math.max(start.f_82479_, end.f_82479_) + beamWidth, Math.max(start.f_82480_, end.f_82480_) + beamWidth, Math.max(start.f_82481_, end.f_82481_) + beamWidth
            );

            // The caster is excluded before the path test, so a player never hits themselves.
            List<LivingEntity> entities = level.m_6443_(LivingEntity.class, beamBox,
                e -> e != player && isInBeamPath(start, direction, e.m_20191_(), beamRange));

            // Damage is computed once and applied equally to every entity in the list. The beam
            // therefore hits everything along its path rather than stopping at the first target.
            float damage = calculateDamage(data);
            for (LivingEntity entity : entities) {
                entity.m_6469_(level.m_269111_().m_269075_(player), damage);
                entity.m_20254_(2);
            }

            if (level instanceof ServerLevel serverLevel) {
                // Thick core beam + energy rings
                Vec3 perp1 = direction.m_82537_(new Vec3(0, 1, 0)).m_82541_();
                Vec3 perp2 = direction.m_82537_(perp1).m_82541_();
                // Core particles are placed every 0.4 units up to, but not including, beamRange.
                // Range 50 gives 125 steps, and the ring test adds eight more particles on roughly
                // one step in three.
                for (double d = 0; d < beamRange; d += 0.4) {
                    Vec3 pos = start.m_82549_(direction.m_82490_(d));
                    // core
                    serverLevel.m_8767_(ParticleTypes.f_123810_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0, 0, 0, 0.02);
                    // swirling energy ring every 3 steps
                    if ((d % 1.2) < 0.4) {
                        for (int r = 0; r < 8; r++) {
                            // a is r eighths of a full turn, so r=2 gives a quarter turn and the
                            // eight points are evenly spaced.
                            double a = r / 8.0 * Math.PI * 2;
                            double ox = (Math.cos(a) * perp1.f_82479_ + Math.sin(a) * perp2.f_82479_) * 0.35;
                            double oy = (Math.cos(a) * perp1.f_82480_ + Math.sin(a) * perp2.f_82480_) * 0.35;
                            double oz = (Math.cos(a) * perp1.f_82481_ + Math.sin(a) * perp2.f_82481_) * 0.35;
                            serverLevel.m_8767_(ParticleTypes.f_175830_,
                                pos.f_82479_ + ox, pos.f_82480_ + oy, pos.f_82481_ + oz, 1, 0, 0, 0, 0.01);
                        }
                    }
                }
                // The impact particles sit at the full-range point whether or not anything was
                // hit.
                Vec3 impact = start.m_82549_(direction.m_82490_(beamRange));
                serverLevel.m_8767_(ParticleTypes.f_123747_, impact.f_82479_, impact.f_82480_, impact.f_82481_, 3, 0.3, 0.3, 0.3, 0);
                serverLevel.m_8767_(ParticleTypes.f_123813_, impact.f_82479_, impact.f_82480_, impact.f_82481_, 2, 0.2, 0.2, 0.2, 0);
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11739_, SoundSource.PLAYERS, 1.2f, 1.8f);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12089_, SoundSource.PLAYERS, 0.5f, 1.5f);
        }
    }
    
    /**
     * Walks sample points 0.5 apart, from the start up to but not including maxDistance. It
     * returns true at the first point inside the entity's box, so range 50 tests up to 100 points.
     * Hits are found only at those points, not between them.
     */
    private boolean isInBeamPath(Vec3 start, Vec3 direction, AABB entityBox, float maxDistance) {
        for (double d = 0; d < maxDistance; d += 0.5) {
            Vec3 point = start.m_82549_(direction.m_82490_(d));
            if (entityBox.m_82390_(point)) return true;
        }
        return false;
    }
    
    /**
     * A fifth of the default scaling: power 1000 gives 2 damage to each entity hit, per execute
     * call.
     */
    @Override
    public float calculateDamage(IWarriorData data) {
        return data.getPowerLevel() * 0.002f;
    }
    
    public int getDurationTicks() { return durationTicks; }
    public float getBeamRange() { return beamRange; }
    public int getBeamColor() { return beamColor; }
}
