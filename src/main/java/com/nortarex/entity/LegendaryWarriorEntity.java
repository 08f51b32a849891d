/*
 * Defines a three-phase boss monster whose phase, held in synced data, rises as its health
 * fraction falls and drives its aura color, bar color, blast strength, attack rate and damage
 * reduction. Each tick counts down the attack and transition cooldowns, checks for a phase change,
 * spawns aura particles on a ServerLevel and sets the boss bar's progress to health over max
 * health. The nested attack goal melees through its superclass and calls fireEnergyBlast on its
 * own timer, while that method enforces the shared attackCooldown before spawning an
 * EnergyBlastEntity tuned to the phase. Players join and leave the bar as they start and stop
 * seeing the warrior.
 */
package com.nortarex.entity;

import com.nortarex.init.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LegendaryWarriorEntity extends Monster {
    /**
     * PHASE runs from 1 to 3 and feeds the particle count, blast stats, fire rate and damage
     * reduction.
     */
    private static final EntityDataAccessor<Integer> PHASE = SynchedEntityData.m_135353_(LegendaryWarriorEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> AURA_COLOR = SynchedEntityData.m_135353_(LegendaryWarriorEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_CHARGING = SynchedEntityData.m_135353_(LegendaryWarriorEntity.class, EntityDataSerializers.f_135035_);
    
    /**
     * The bar's color changes in onPhaseTransition and is set from the phase on load.
     */
    private final ServerBossEvent bossEvent = new ServerBossEvent(
        this.m_5446_(), 
        BossEvent.BossBarColor.YELLOW, 
        BossEvent.BossBarOverlay.PROGRESS
    );
    
    /**
     * Ticks until fireEnergyBlast may fire again; counted down in m_8119_ and never below 0.
     */
    private int attackCooldown = 0;
    private int chargeTicks = 0;
    /**
     * Set to 200 by every phase change; while it is above 0 no further change happens, so a
     * threshold crossed in that window waits until it reaches 0.
     */
    private int phaseTransitionCooldown = 0;

    public LegendaryWarriorEntity(EntityType<? extends LegendaryWarriorEntity> type, Level level) {
        super(type, level);
        this.f_21364_ = 500;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(PHASE, 1);
        this.f_19804_.m_135372_(AURA_COLOR, 0xFFD700); // Golden aura
        this.f_19804_.m_135372_(IS_CHARGING, false);
    }

    /**
     * f_22276_ (500), f_22281_ (15) and f_22279_ (0.35) are the base values that onPhaseTransition
     * multiplies; f_22276_ is also the maximum that health fractions divide by.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
            .m_22268_(Attributes.f_22276_, 500.0D)
            .m_22268_(Attributes.f_22281_, 15.0D)
            .m_22268_(Attributes.f_22284_, 10.0D)
            .m_22268_(Attributes.f_22285_, 5.0D)
            .m_22268_(Attributes.f_22279_, 0.35D)
            .m_22268_(Attributes.f_22278_, 0.8D)
            .m_22268_(Attributes.f_22277_, 64.0D);
    }

    /**
     * Lower numbers take priority: the attack goal outranks approaching and wandering, and the
     * target selector prefers whoever hurt the warrior over the nearest Player.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new LegendaryWarriorAttackGoal(this));
        this.f_21345_.m_25352_(2, new MoveTowardsTargetGoal(this, 1.0D, 32.0F));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Manage cooldowns
        if (attackCooldown > 0) {
            attackCooldown--;
        }
        
        if (phaseTransitionCooldown > 0) {
            phaseTransitionCooldown--;
        }
        
        // Phase transitions based on health
        checkPhaseTransition();
        
        // Visual effects
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            spawnAuraParticles(serverLevel);
        }
        
        // Update boss bar
        bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
    }
    
    /**
     * Phase 3 is tested first so one big drop can skip phase 2: at 140 of 500 health (0.28) in
     * phase 1 the warrior moves straight to phase 3. Phases only rise.
     */
    private void checkPhaseTransition() {
        float healthPercent = this.m_21223_() / this.m_21233_();
        int currentPhase = getPhase();
        
        if (healthPercent <= 0.3F && currentPhase < 3 && phaseTransitionCooldown == 0) {
            setPhase(3);
            onPhaseTransition(3);
        } else if (healthPercent <= 0.6F && currentPhase < 2 && phaseTransitionCooldown == 0) {
            setPhase(2);
            onPhaseTransition(2);
        }
    }
    
    /**
     * The cooldown is set on every call, but effects and buffs run only when f_46443_ is false on
     * a ServerLevel. The 10% heal uses max health before its base is raised: at 300/500, entering
     * phase 2 heals to 350 and raises max to 600, about 58%.
     */
    private void onPhaseTransition(int newPhase) {
        phaseTransitionCooldown = 200; // 10 second cooldown
        
        if (!this.m_9236_().f_46443_ && this.m_9236_() instanceof ServerLevel serverLevel) {
            // Transformation effects
            Vec3 pos = this.m_20182_();
            
            // Explosion particle effect
            for (int i = 0; i < 100; i++) {
                double angle = this.f_19796_.m_188500_() * Math.PI * 2;
                double radius = this.f_19796_.m_188500_() * 3;
                double x = pos.f_82479_ + Math.cos(angle) * radius;
                double y = pos.f_82480_ + this.f_19796_.m_188500_() * 3;
                double z = pos.f_82481_ + Math.sin(angle) * radius;
                
                serverLevel.m_8767_(ParticleTypes.f_123744_,
                    x, y, z,
                    1, 0, 0.2, 0, 0.1);
            }
            
            // Transform burst
            serverLevel.m_8767_(ParticleTypes.f_123812_,
                pos.f_82479_, pos.f_82480_ + 1, pos.f_82481_,
                3, 0, 0, 0, 0);
            
            // Update aura color based on phase
            switch (newPhase) {
                case 2 -> this.setAuraColor(0x00BFFF); // Blue
                case 3 -> this.setAuraColor(0xFF4500); // Red
            }
            
            // Heal slightly
            this.m_5634_(this.m_21233_() * 0.1F);
            
            // Buff stats
            AttributeInstance healthAttr = this.m_21051_(Attributes.f_22276_);
            AttributeInstance damageAttr = this.m_21051_(Attributes.f_22281_);
            AttributeInstance speedAttr = this.m_21051_(Attributes.f_22279_);
            
            // Each call multiplies the current base again, so buffs compound: going through phase
            // 2 to 3 takes max health 500 to 600 to 720 and f_22281_ 15 to 22.5 to 33.75, while a
            // direct jump to phase 3 applies them once.
            if (healthAttr != null) healthAttr.m_22100_(healthAttr.m_22115_() * 1.2);
            if (damageAttr != null) damageAttr.m_22100_(damageAttr.m_22115_() * 1.5);
            if (speedAttr != null) speedAttr.m_22100_(speedAttr.m_22115_() * 1.2);
            
            // Sound effects
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11894_, SoundSource.HOSTILE, 2.0F, 0.5F);
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12090_, SoundSource.HOSTILE, 1.5F, 1.0F);
                
            // Boss bar color change
            switch (newPhase) {
                case 2 -> bossEvent.m_6451_(BossEvent.BossBarColor.BLUE);
                case 3 -> bossEvent.m_6451_(BossEvent.BossBarColor.RED);
            }
        }
    }
    
    private void spawnAuraParticles(ServerLevel serverLevel) {
        if (this.f_19797_ % 2 == 0) {
            int phase = getPhase();
            // Runs only on even values of f_19797_ and sends 3 to 9 particles by phase, in a ring
            // 0.5 to 1 block out and up to 2.5 blocks high.
            int particleCount = phase * 3;
            
            for (int i = 0; i < particleCount; i++) {
                double angle = this.f_19796_.m_188500_() * Math.PI * 2;
                double radius = 0.5 + this.f_19796_.m_188500_() * 0.5;
                double x = this.m_20185_() + Math.cos(angle) * radius;
                double y = this.m_20186_() + this.f_19796_.m_188500_() * 2.5;
                double z = this.m_20189_() + Math.sin(angle) * radius;
                
                serverLevel.m_8767_(ParticleTypes.f_123810_,
                    x, y, z,
                    1, 0, 0.1, 0, 0.01);
            }
        }
    }
    
    /**
     * Returns at once during attackCooldown. The new cooldown is 40 - 10*phase, i.e. 30, 20 or 10
     * ticks for phases 1 to 3, and is set before the f_46443_ check, so it counts down on every
     * side.
     */
    public void fireEnergyBlast(LivingEntity target) {
        if (attackCooldown > 0) return;
        
        int phase = getPhase();
        attackCooldown = 40 - (phase * 10); // Faster attacks in higher phases
        
        if (!this.m_9236_().f_46443_) {
            // The direction runs from the warrior's eye position to the target's position,
            // normalized; m_6686_ adds 0.1 upward, with speed 1.5 and spread 0.5.
            Vec3 toTarget = target.m_20182_().m_82546_(this.m_146892_()).m_82541_();
            
            EnergyBlastEntity blast = new EnergyBlastEntity(ModEntities.ENERGY_BLAST.get(), this.m_9236_());
            blast.m_6034_(this.m_20185_(), this.m_20188_(), this.m_20189_());
            blast.m_5602_(this);
            // Phases 1 to 3 give damage 10, 20, 30 and size 1.0, 1.5, 2.0, so only phase 3 blasts
            // exceed 1.5 and sag in flight, and none reaches the 50 needed to set fire; the blast
            // also takes the current aura color.
            blast.setDamage(10.0F * phase); // More damage in higher phases
            blast.setBlastSize(0.5F + phase * 0.5F);
            blast.setBlastColor(getAuraColor());
            blast.m_6686_(toTarget.f_82479_, toTarget.f_82480_ + 0.1, toTarget.f_82481_, 1.5F, 0.5F);
            
            this.m_9236_().m_7967_(blast);
            
            // Sound
            this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_11928_, SoundSource.HOSTILE, 1.0F, 0.8F);
        }
    }
    
    // Getters and setters
    public int getPhase() {
        return this.f_19804_.m_135370_(PHASE);
    }
    
    public void setPhase(int phase) {
        this.f_19804_.m_135381_(PHASE, phase);
    }
    
    public int getAuraColor() {
        return this.f_19804_.m_135370_(AURA_COLOR);
    }
    
    public void setAuraColor(int color) {
        this.f_19804_.m_135381_(AURA_COLOR, color);
    }
    
    public boolean isCharging() {
        return this.f_19804_.m_135370_(IS_CHARGING);
    }
    
    public void setCharging(boolean charging) {
        this.f_19804_.m_135381_(IS_CHARGING, charging);
    }
    
    /**
     * The bar follows visibility: a player is added when it starts seeing the warrior and removed
     * when it stops.
     */
    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        bossEvent.m_6543_(player);
    }
    
    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        bossEvent.m_6539_(player);
    }
    
    /**
     * Incoming damage is scaled by 1 - (phase - 1) * 0.15, i.e. full in phase 1, 0.85 in phase 2
     * and 0.70 in phase 3, so a 20-point hit lands as 14 in phase 3.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Reduce damage slightly based on phase
        float reduction = 1.0F - ((getPhase() - 1) * 0.15F);
        return super.m_6469_(source, amount * reduction);
    }
    
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
    }
    
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Phase", this.getPhase());
        tag.m_128405_("AuraColor", this.getAuraColor());
    }
    
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.setPhase(tag.m_128451_("Phase"));
        // The bar is not saved, so its color is rebuilt from the loaded phase; any phase other
        // than 2 or 3 shows YELLOW.
        bossEvent.m_6451_(getPhase() == 3 ? BossEvent.BossBarColor.RED
            : getPhase() == 2 ? BossEvent.BossBarColor.BLUE : BossEvent.BossBarColor.YELLOW);
        // Applied only when present, otherwise the golden default from m_8097_ stays.
        if (tag.m_128441_("AuraColor")) {
            this.setAuraColor(tag.m_128451_("AuraColor"));
        }
    }
    
    /**
     * MeleeAttackGoal chases at speed 1.2 and, with true, keeps chasing without line of sight;
     * m_8037_ adds ranged blasts on top.
     */
    static class LegendaryWarriorAttackGoal extends MeleeAttackGoal {
        private final LegendaryWarriorEntity warrior;
        private int rangedAttackTimer = 0;
        
        public LegendaryWarriorAttackGoal(LegendaryWarriorEntity warrior) {
            super(warrior, 1.2D, true);
            this.warrior = warrior;
        }
        
        @Override
        public void m_8037_() {
            super.m_8037_();
            
            LivingEntity target = warrior.m_5448_();
            // Without a target the timer does not advance.
            if (target == null) return;
            
            // m_20280_ gives a squared distance, hence the square root before comparing with 16
            // blocks.
            double distance = Math.sqrt(warrior.m_20280_(target));
            // Counts goal ticks since the last blast call: beyond 16 blocks a call comes every 30
            // ticks; at 16 or closer each tick from 60 on has a 30% chance, so calls come about 62
            // ticks apart on average.
            rangedAttackTimer++;
            
            // Use energy blasts at long range
            if (distance > 16.0 && rangedAttackTimer >= 30) {
                // The timer resets whether or not fireEnergyBlast actually fires; in phase 1 its
                // 30-tick cooldown matches this long-range interval.
                warrior.fireEnergyBlast(target);
                rangedAttackTimer = 0;
            }
            
            // Occasional energy blast at close range
            if (distance <= 16.0 && rangedAttackTimer >= 60 && warrior.f_19796_.m_188501_() < 0.3F) {
                warrior.fireEnergyBlast(target);
                rangedAttackTimer = 0;
            }
        }
    }
    
    // Custom boss event
    static class ServerBossEvent extends net.minecraft.server.level.ServerBossEvent {
        /**
         * Only forwards to the library's ServerBossEvent; the bossEvent field resolves to this
         * nested type because the simple name is shadowed inside this class.
         */
        public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
            super(name, color, overlay);
        }
    }
}
