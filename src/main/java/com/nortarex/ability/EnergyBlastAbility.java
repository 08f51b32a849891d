/*
 * Launches a projectile entity from just in front of the player, and the projectile carries the
 * damage. After the shared energy check it creates an EnergyBlastEntity and copies in the damage,
 * size and color. It then aims the entity along the look vector at blastSpeed and adds it to the
 * level, draws particles and plays two sounds. Damage grows with blast size as well as with the
 * power level.
 */
package com.nortarex.ability;

import com.nortarex.capability.IWarriorData;
import com.nortarex.entity.EnergyBlastEntity;
import com.nortarex.init.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class EnergyBlastAbility extends Ability {
    private final float blastSize;
    private final float blastSpeed;
    private final int blastColor;
    
    public EnergyBlastAbility(String id, String name, String description, float energyCost,
                              int cooldownTicks, int chargeTimeTicks, long powerRequirement,
                              float blastSize, float blastSpeed, int blastColor) {
        super(id, name, description, energyCost, cooldownTicks, chargeTimeTicks, 
              powerRequirement, AbilityType.BLAST);
        this.blastSize = blastSize;
        this.blastSpeed = blastSpeed;
        this.blastColor = blastColor;
    }
    
    @Override
    public void execute(Player player, IWarriorData data, Level level) {
        if (!canUse(player, data)) return;

        data.consumeEnergy(energyCost);

        if (!level.f_46443_) {
            Vec3 look = player.m_20154_();
            // The spawn point is half a unit along look from m_146892_().
            Vec3 startPos = player.m_146892_().m_82549_(look.m_82490_(0.5));

            EnergyBlastEntity blast = new EnergyBlastEntity(ModEntities.ENERGY_BLAST.get(), level);
            blast.m_6034_(startPos.f_82479_, startPos.f_82480_, startPos.f_82481_);
            blast.m_5602_(player);
            // Damage is computed from the power level at this moment and handed to the entity as a
            // plain number.
            blast.setDamage(calculateDamage(data));
            blast.setBlastSize(blastSize);
            blast.setBlastColor(blastColor);
            // The speed argument is blastSpeed: 1.5 for ENERGY_BLAST, 2.0 for POWER_BLAST and 1.8
            // for MEGA_BLAST. The final argument is 0.
            blast.m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, blastSpeed, 0.0f);
            // The entity is added only after all setters have run, so it enters the level fully
            // configured.
            level.m_7967_(blast);

            if (level instanceof ServerLevel sl) {
                // Charge-up burst
                for (int i = 0; i < 20; i++) {
                    // Twenty particles on a ring of radius 0.3, with outward speed arguments of
                    // 0.25 times their direction.
                    double a = i / 20.0 * Math.PI * 2;
                    sl.m_8767_(ParticleTypes.f_123747_,
                        startPos.f_82479_ + Math.cos(a)*0.3, startPos.f_82480_, startPos.f_82481_ + Math.sin(a)*0.3,
                        1, Math.cos(a)*0.25, 0.02, Math.sin(a)*0.25, 0.02);
                }
                // Inward implosion particles
                for (int i = 0; i < 12; i++) {
                    // Offsets fall within ±0.75 horizontally. Speed arguments of -0.15 times the
                    // offset point each particle back toward startPos.
                    double ox = (Math.random()-0.5)*1.5;
                    double oz = (Math.random()-0.5)*1.5;
                    sl.m_8767_(ParticleTypes.f_123810_,
                        startPos.f_82479_ + ox, startPos.f_82480_ + (Math.random()-0.5)*0.5, startPos.f_82481_ + oz,
                        1, -ox*0.15, 0, -oz*0.15, 0.05);
                }
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11874_, SoundSource.PLAYERS, 0.8f, 1.6f);
            // Pitch rises with size: 1.0 gives 0.85, 1.5 gives 0.925 and 2.5 gives 1.075.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11928_, SoundSource.PLAYERS, 1.0f, 0.7f + blastSize * 0.15f);
        }
    }

    /**
     * Power times 0.005 times half the size. At power 1000 the registered sizes 1.0, 1.5 and 2.5
     * give 2.5, 3.75 and 6.25.
     */
    @Override
    public float calculateDamage(IWarriorData data) {
        return data.getPowerLevel() * 0.005f * (blastSize * 0.5f);
    }
    
    @Override
    public void onCharging(Player player, IWarriorData data, int chargeProgress) {
        if (player.m_9236_().f_46443_) return;
    }
    
    public float getBlastSize() { return blastSize; }
    public float getBlastSpeed() { return blastSpeed; }
    public int getBlastColor() { return blastColor; }
}
