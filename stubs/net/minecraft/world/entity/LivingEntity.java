// Stand-in for Minecraft's LivingEntity (net.minecraft.world.entity), written for the nortarex mod.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;

import org.jetbrains.annotations.Nullable;

/**
 * An entity with health, attributes, effects, hands and item use. It moves by its motion each tick
 * (with drag, no gravity) and lands on solid blocks.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    private boolean dead;
    private int deathTime;
    /** Damage of the last hit that set invulnerability; a new hit only deals what exceeds it meanwhile. */
    private float lastHurt;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    @Nullable
    private InteractionHand usedHand;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.getSupplier(type);
        if (supplier == null) {
            throw new IllegalStateException("No attributes registered for " + type);
        }
        this.attributes = new AttributeMap(supplier);
        this.health = m_21233_();
    }

    /** createLivingAttributes */
    public static AttributeSupplier.Builder m_21183_() {
        return new AttributeSupplier.Builder()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_);
    }

    @Override
    protected void m_8097_() {
        // Health is kept in a plain field here, so living entities define no synced data of their own.
    }

    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = m_21051_(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return instance.m_22135_();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public int m_21230_() {
        return (int) Math.floor(m_21133_(Attributes.f_22284_));
    }

    public void m_5634_(float amount) {
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    /**
     * hurt (server side): while invulnerable (over 10 ticks left) only the part above the last hit
     * counts. LivingHurtEvent may change the amount, armour and Resistance reduce it, LivingDamageEvent
     * may change it again, and the rest is taken from health. Either event cancelled: no damage.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || m_21224_()) {
            return false;
        }
        if (f_19802_ > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
        }
        if (m_21224_() && !dead) {
            m_6667_(source);
        }
        return true;
    }

    private void actuallyHurt(DamageSource source, float amount) {
        LivingHurtEvent hurtEvent = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurtEvent) || hurtEvent.getAmount() <= 0) {
            return;
        }
        amount = hurtEvent.getAmount();
        if (!source.bypassesArmor()) {
            // Armour absorbs less of big hits; toughness helps against them.
            float armor = m_21230_();
            float toughness = (float) m_21133_(Attributes.f_22285_);
            float effective = Math.max(armor * 0.2F, Math.min(armor - amount / (2.0F + toughness / 4.0F), 20.0F));
            amount *= 1.0F - effective / 25.0F;
        }
        MobEffectInstance resistance = activeEffects.get(MobEffects.f_19606_);
        if (resistance != null) {
            amount = Math.max(0.0F, amount * (25 - (resistance.m_19564_() + 1) * 5) / 25.0F);
        }
        LivingDamageEvent damageEvent = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damageEvent) || damageEvent.getAmount() <= 0) {
            return;
        }
        m_21153_(health - damageEvent.getAmount());
    }

    /** die: marks the entity dead; mobs are removed 20 ticks later, players stay until respawned. */
    public void m_6667_(DamageSource source) {
        dead = true;
        m_7472_(source, 0, true);
    }

    /** dropCustomDeathLoot: living entities have no extra loot of their own. */
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    public boolean m_7292_(MobEffectInstance instance) {
        return m_147207_(instance, null);
    }

    /**
     * addEffect: posts MobEffectEvent.Added (old instance null for a new effect), then stores a new
     * effect with its attribute modifiers, or lets the new instance update the old one.
     */
    public boolean m_147207_(MobEffectInstance instance, @Nullable Entity source) {
        MobEffect effect = instance.m_19544_();
        MobEffectInstance old = activeEffects.get(effect);
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, old, instance, source));
        if (old == null) {
            activeEffects.put(effect, instance);
            effect.m_6385_(this, attributes, instance.m_19564_());
            return true;
        }
        if (old.m_19558_(instance)) {
            effect.m_6386_(this, attributes, old.m_19564_());
            effect.m_6385_(this, attributes, old.m_19564_());
            return true;
        }
        return false;
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_21219_() {
        if (activeEffects.isEmpty()) {
            return false;
        }
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            removeEffect(instance);
        }
        return true;
    }

    private void removeEffect(MobEffectInstance instance) {
        if (activeEffects.remove(instance.m_19544_(), instance)) {
            instance.m_19544_().m_6386_(this, attributes, instance.m_19564_());
            // Health never exceeds a lowered maximum.
            m_21153_(health);
        }
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    /** startUsingItem: the held item is used for its use duration, then finished. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && usedHand == null) {
            usedHand = hand;
            useItemRemaining = stack.m_41779_();
        }
    }

    /** tick: moves, runs the base tick, then effects, item use and (on the server) the AI. */
    @Override
    public void m_8119_() {
        if (!m_21224_()) {
            travel();
        }
        super.m_8119_();
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(instance.m_19544_()) == instance && !instance.m_19552_(this)) {
                removeEffect(instance);
            }
        }
        tickItemUse();
        if (m_21224_()) {
            if (++deathTime >= 20 && !(this instanceof Player)) {
                m_146870_();
            }
        } else if (!m_9236_().f_46443_) {
            serverAiStep();
        }
    }

    /** The AI of the tick (mobs run their goals). */
    protected void serverAiStep() {
    }

    private void tickItemUse() {
        if (usedHand == null) {
            return;
        }
        ItemStack stack = m_21120_(usedHand);
        if (stack.m_41619_()) {
            usedHand = null;
        } else if (--useItemRemaining <= 0) {
            InteractionHand hand = usedHand;
            usedHand = null;
            m_21008_(hand, stack.m_41671_(m_9236_(), this));
        }
    }

    /** Moves by the motion, stopping on top of a solid block when falling; then applies drag. */
    private void travel() {
        Vec3 motion = m_20184_();
        double nx = m_20185_() + motion.f_82479_;
        double ny = m_20186_() + motion.f_82480_;
        double nz = m_20189_() + motion.f_82481_;
        if (motion.f_82480_ < 0) {
            BlockPos feet = BlockPos.m_274446_(new Vec3(nx, ny, nz));
            if (!f_19794_ && m_9236_().m_8055_(feet).m_280296_()) {
                ny = feet.m_123342_() + 1;
                motion = new Vec3(motion.f_82479_, 0, motion.f_82481_);
            }
            f_19789_ += (float) (m_20186_() - ny);
        }
        m_6034_(nx, ny, nz);
        onGround = m_9236_().m_8055_(BlockPos.m_274446_(new Vec3(nx, ny - 1.0E-3, nz))).m_280296_();
        if (onGround) {
            f_19789_ = 0;
        }
        m_20256_(motion.m_82490_(0.91));
    }

    /** Saves health and the attributes' base values (the rest comes from the entity data and the subclasses). */
    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        tag.m_128365_("Attributes", attributes.m_22180_());
    }

    /** The attributes load first, so the health is kept within the loaded max health. */
    @Override
    public void m_7378_(CompoundTag tag) {
        attributes.m_22168_(tag.m_128437_("Attributes", Tag.TAG_COMPOUND));
        if (tag.m_128441_("Health")) {
            m_21153_(tag.m_128457_("Health"));
        }
    }
}
