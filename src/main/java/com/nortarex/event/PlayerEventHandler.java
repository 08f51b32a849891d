/*
 * Keeps each player's warrior data in step with play on the server. Per-tick logic drains or
 * regenerates energy, ends a transformation or flight when energy runs out, announces newly
 * reachable transformations and spawns aura particles. Other handlers copy the data across a
 * clone, scale incoming damage by defense and add a Zenkai Boost at low health, and sync packets
 * go to the client at login, at respawn, when a form ends and every 20 ticks. The two static maps
 * keyed by player id are shared state: onPlayerLoggedIn seeds them and onPlayerTick reads and
 * advances them.
 */
package com.nortarex.event;

import com.nortarex.capability.IWarriorData;
import com.nortarex.capability.WarriorDataProvider;
import com.nortarex.client.TransformAnimationHandler;
import com.nortarex.config.DBLConfig;
import com.nortarex.effect.ZenkaiBoostEffect;
import com.nortarex.init.ModEffects;
import com.nortarex.network.PacketHandler;
import com.nortarex.network.SyncWarriorDataPacket;
import com.nortarex.transformation.Transformation;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod.EventBusSubscriber(modid = "nortarex")
public class PlayerEventHandler {
    
    /**
     * Power level at which the unlock check last ran for each player. A missing entry reads as 0,
     * so without a login seed any positive power counts as a rise.
     */
    private static final Map<UUID, Long> playerLastNotifiedPower = new HashMap<>();
    /**
     * Highest transformation ordinal already announced or unlocked at login, per player. The tick
     * loop announces only forms with a greater ordinal.
     */
    private static final Map<UUID, Integer> playerLastTransformOrdinal = new HashMap<>();
    /**
     * One generator shared by every particle helper for angles, radii and offsets.
     */
    private static final Random random = new Random();
    
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Capabilities of the old player are invalidated, after death as on leaving the End, so
        // they must be revived before reading and invalidated again after the copy. Only a death
        // resets the form and energy.
        event.getOriginal().reviveCaps();
        // The new player's data is overwritten only when both the old and the new entity carry the
        // capability; otherwise the new entity keeps its own data.
        event.getOriginal().getCapability(WarriorDataProvider.WARRIOR_DATA).ifPresent(oldData -> {
            event.getEntity().getCapability(WarriorDataProvider.WARRIOR_DATA).ifPresent(newData -> {
                newData.copyFrom(oldData);
                if (event.isWasDeath()) {
                    newData.setCurrentTransformation(Transformation.NONE);
                    // Example: a max of 1000 restores 500 after respawn.
                    newData.setCurrentEnergy(newData.getMaxEnergy() * 0.5f);
                }
            });
        });
        // The revived capabilities are invalidated again once the copy is done.
        event.getOriginal().invalidateCaps();
    }
    
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only a ServerPlayer can be the target of a sync packet.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            WarriorDataProvider.get(serverPlayer).ifPresent(data -> {
                PacketHandler.sendToPlayer(new SyncWarriorDataPacket(data), serverPlayer);
                // Seeding both maps at login means only power gained after login can trigger an
                // unlock message, and only for forms above the highest one already unlocked.
                playerLastNotifiedPower.put(serverPlayer.m_20148_(), data.getPowerLevel());
                // Takes the greatest ordinal among unlocked transformations; with none unlocked
                // the stream is empty and 0 is used.
                playerLastTransformOrdinal.put(serverPlayer.m_20148_(), Arrays.stream(Transformation.values())
                    .filter(data::hasUnlockedTransformation).mapToInt(Transformation::ordinal).max().orElse(0));
            });
        }
    }
    
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            WarriorDataProvider.get(serverPlayer).ifPresent(data -> {
                // Resends the data at respawn so the client also sees the reset form and half
                // energy that onPlayerClone applied after a death.
                PacketHandler.sendToPlayer(new SyncWarriorDataPacket(data), serverPlayer);
            });
        }
    }
    
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The tick event fires in a START and an END phase. Handling only END applies the drain,
        // regeneration and cooldown step once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;
        // Past this check the level is cast to ServerLevel, so the rest of the handler runs only
        // where the f_46443_ flag is false.
        if (event.player.m_9236_().f_46443_) return;
        
        Player player = event.player;
        UUID playerId = player.m_20148_();
        ServerLevel level = (ServerLevel) player.m_9236_();
        
        WarriorDataProvider.get(player).ifPresent(data -> {
            Transformation transform = data.getCurrentTransformation();
            
            if (transform != Transformation.NONE) {
                // The drain rate is per second and a second is 20 ticks. Example: a rate of 10
                // costs 0.5 energy each tick.
                float drain = transform.getEnergyDrainRate() / 20.0f;
                // If one tick's drain can't be paid, the form ends instead of pushing energy below
                // the drain amount.
                if (data.getCurrentEnergy() >= drain) {
                    data.consumeEnergy(drain);
                    spawnTransformationParticles(level, player, transform);
                } else {
                    // The player drops back to NONE and receives a strain effect of 600 ticks at
                    // amplifier 0. The data is synced at once so the client does not wait up to 20
                    // ticks for the periodic sync.
                    data.setCurrentTransformation(Transformation.NONE);
                    player.m_213846_(Component.m_237113_("§cEnergy depleted! Transformation ended."));
                    player.m_7292_(new MobEffectInstance(
                        ModEffects.TRANSFORMATION_STRAIN.get(), 600, 0));
                    if (player instanceof ServerPlayer sp) {
                        PacketHandler.sendToPlayer(new SyncWarriorDataPacket(data), sp);
                    }
                }
            } else {
                // Regeneration applies only while untransformed and is per tick. Example: a Mind
                // of 50 gives 2 + 5 = 7 energy each tick, or 140 per second.
                float regenRate = 2.0f + data.getMind() * 0.1f;
                data.regenerateEnergy(regenRate);
            }
            
            // Cooldowns advance every tick whatever the form.
            data.tickCooldowns();
            // A buff's training multiplier lasts as long as the Strength the buff gives.
            if (!player.m_21023_(MobEffects.f_19600_)) {
                data.setTrainingMultiplier(1.0f);
            }
            
            long currentPower = data.getPowerLevel();
            // The unlock check below runs only when power has risen since the last recorded value.
            Long lastPower = playerLastNotifiedPower.getOrDefault(playerId, 0L);
            
            if (currentPower > lastPower) {
                // Walks the forms in declaration order and announces the first one whose
                // requirement is met and whose ordinal exceeds the recorded one. The break limits
                // each rise in power to one announcement, and only a later rise can announce the
                // next form. The loop only sends chat and updates the map; it leaves the warrior
                // data unchanged.
                for (Transformation t : Transformation.values()) {
                    if (t != Transformation.NONE) {
                        if (currentPower >= t.getPowerRequirement()) {
                            int lastTransformOrdinal = playerLastTransformOrdinal.getOrDefault(playerId, 0);
                            if (t.ordinal() > lastTransformOrdinal) {
                                player.m_213846_(Component.m_237113_(""));
                                player.m_213846_(Component.m_237113_("§6§l═══════════════════════════════════"));
                                player.m_213846_(Component.m_237113_("§d✨ NEW TRANSFORMATION UNLOCKED! ✨"));
                                player.m_213846_(Component.m_237113_("§e" + t.getDisplayName()));
                                player.m_213846_(Component.m_237113_("§7Power Multiplier: §f" + t.getPowerMultiplier() + "x"));
                                player.m_213846_(Component.m_237113_("§7Defense Multiplier: §f" + t.getDefenseMultiplier() + "x"));
                                player.m_213846_(Component.m_237113_("§7Speed Multiplier: §f" + t.getSpeedMultiplier() + "x"));
                                player.m_213846_(Component.m_237113_("§cEnergy Drain: §f" + t.getEnergyDrainRate() + "/s"));
                                player.m_213846_(Component.m_237113_("§6§l═══════════════════════════════════"));
                                player.m_213846_(Component.m_237113_(""));
                                
                                // Records the announced ordinal so the same form is not announced
                                // again.
                                playerLastTransformOrdinal.put(playerId, t.ordinal());
                                break;
                            }
                        }
                    }
                }
                // Power is recorded whether or not a form was announced, so the next check
                // compares against this value.
                playerLastNotifiedPower.put(playerId, currentPower);
            }
            
            // Flight costs a flat 2 energy per tick, which is 40 per second. The cost applies only
            // while both the data's flying flag and the abilities field f_35935_ are set.
            if (data.isFlying() && player.m_150110_().f_35935_) {
                float flightDrain = 2.0f;
                if (data.getCurrentEnergy() >= flightDrain) {
                    data.consumeEnergy(flightDrain);
                } else {
                    // The data flag and both ability fields are cleared together before m_6885_ is
                    // called, so the data and the abilities agree that flight is off.
                    data.setFlying(false);
                    player.m_150110_().f_35936_ = false;
                    player.m_150110_().f_35935_ = false;
                    player.m_6885_();
                    player.m_213846_(Component.m_237113_("§cEnergy depleted! Flight disabled."));
                }
            }
            
            // Sends a full sync whenever the tick counter is a multiple of 20, about once a
            // second, on top of the immediate syncs above.
            if (player.f_19797_ % 20 == 0 && player instanceof ServerPlayer serverPlayer) {
                PacketHandler.sendToPlayer(new SyncWarriorDataPacket(data), serverPlayer);
            }
        });
    }
    
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntity() instanceof Player player) {
            WarriorDataProvider.get(player).ifPresent(data -> {
                // The form's defense multiplier scales the player's Defense before the reduction
                // is taken. Example: Defense 2000 at 1.5x gives 3000, so the reduction is 0.3 and
                // 10 damage becomes 7. Any effective defense of 5000 or more hits the 50% cap.
                float defense = data.getDefense();
                Transformation transform = data.getCurrentTransformation();
                float effectiveDefense = defense * transform.getDefenseMultiplier();
                // Damage reduction scales with defense, capped at 50%
                float damageReduction = Math.min(effectiveDefense * 0.0001f, 0.5f);
                float newDamage = event.getAmount() * (1 - damageReduction);
                event.setAmount(newDamage);
            });
            
            // Only a physical client has a screen to flash; the flash runs on the client's thread
            Minecraft mc = FMLEnvironment.dist.isClient() ? Minecraft.m_91087_() : null;
            // The flash plays only when the field f_91074_ is set and its id matches the hurt
            // player's id, so other players' hits do not flash this screen.
            if (mc != null && mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(player.m_20148_())) {
                mc.execute(() -> TransformAnimationHandler.getInstance().triggerHitFlash());
            }
        }
    }
    
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (event.getEntity() instanceof Player player) {
            // Health after the hit is worked out from the damage amount this event carries. The
            // boost is added only when the player survives and ends below 20% of max health.
            float healthAfter = player.m_21223_() - event.getAmount();
            float maxHealth = player.m_21233_();
            
            if (healthAfter > 0 && healthAfter < maxHealth * 0.2f) {
                WarriorDataProvider.get(player).ifPresent(data -> {
                    // Within this branch the health fraction lies strictly between 0 and 0.2, so
                    // the product lies between 2.4 and 3 and the cast always yields amplifier 2.
                    // Example: 3 of 20 health gives (1 - 0.15) * 3 = 2.55, which becomes 2. The
                    // boost lasts 200 ticks.
                    int amplifier = (int) ((1.0f - healthAfter / maxHealth) * 3);
                    player.m_7292_(new MobEffectInstance(
                        ModEffects.ZENKAI_BOOST.get(), 200, amplifier));
                });
            }
        }
    }
    
    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        // A newly added Zenkai Boost grants its one-shot gains.
        if (event.getOldEffectInstance() == null
                && event.getEffectInstance().m_19544_() instanceof ZenkaiBoostEffect zenkai) {
            zenkai.onEffectStarted(event.getEntity(), event.getEffectInstance().m_19564_());
        }
    }
    
    /**
     * Called once per tick for each transformed player who paid the drain, so these counts are per
     * tick. Nothing spawns when the config flag is off.
     */
    private static void spawnTransformationParticles(ServerLevel level, Player player, Transformation transform) {
        if (!DBLConfig.FIRST_PERSON_PARTICLES.get()) return;
        
        // Higher forms call their helper more times per tick, from 3 up to 8, and some add one
        // extra particle near the head or mid-body. Forms without a case, NONE excluded by the
        // caller, get a single particle at a random height.
        switch (transform) {
            case SUPER_FORM_1:
                for (int i = 0; i < 3; i++) spawnGoldenParticles(level, player);
                break;
            case SUPER_FORM_2:
                for (int i = 0; i < 4; i++) spawnBlueParticles(level, player);
                break;
            case SUPER_FORM_3:
                for (int i = 0; i < 5; i++) spawnOrangeParticles(level, player);
                break;
            case LEGENDARY:
                for (int i = 0; i < 5; i++) spawnGreenParticles(level, player);
                level.m_8767_(ParticleTypes.f_123810_,
                    player.m_20185_() + (random.nextDouble() - 0.5),
                    player.m_20186_() + player.m_20206_(),
                    player.m_20189_() + (random.nextDouble() - 0.5),
                    1, 0, 0.05, 0, 0.02);
                break;
            case ULTIMATE:
                for (int i = 0; i < 6; i++) spawnPinkParticles(level, player);
                level.m_8767_(ParticleTypes.f_123745_,
                    player.m_20185_() + (random.nextDouble() - 0.5),
                    player.m_20186_() + player.m_20206_() * 0.5,
                    player.m_20189_() + (random.nextDouble() - 0.5),
                    1, 0, 0.04, 0, 0.02);
                break;
            case GOD_FORM:
                for (int i = 0; i < 7; i++) spawnRedParticles(level, player);
                level.m_8767_(ParticleTypes.f_123799_,
                    player.m_20185_() + (random.nextDouble() - 0.5),
                    player.m_20186_() + player.m_20206_() * 0.5,
                    player.m_20189_() + (random.nextDouble() - 0.5),
                    1, 0, 0.05, 0, 0.03);
                break;
            case ULTRA_INSTINCT:
                for (int i = 0; i < 8; i++) spawnSilverParticles(level, player);
                // This form widens the horizontal offset to plus or minus 1 block and sends a
                // count of 2.
                level.m_8767_(ParticleTypes.f_123810_,
                    player.m_20185_() + (random.nextDouble() - 0.5) * 2,
                    player.m_20186_() + player.m_20206_(),
                    player.m_20189_() + (random.nextDouble() - 0.5) * 2,
                    2, 0, 0.08, 0, 0.05);
                break;
            case BERSERKER:
                for (int i = 0; i < 6; i++) spawnDarkRedParticles(level, player);
                level.m_8767_(ParticleTypes.f_123756_,
                    player.m_20185_() + (random.nextDouble() - 0.5),
                    player.m_20186_() + player.m_20206_() * 0.3,
                    player.m_20189_() + (random.nextDouble() - 0.5),
                    1, 0, 0.03, 0, 0.02);
                break;
            case MYSTIC:
                for (int i = 0; i < 5; i++) spawnPurpleParticles(level, player);
                level.m_8767_(ParticleTypes.f_123771_,
                    player.m_20185_() + (random.nextDouble() - 0.5),
                    player.m_20186_() + player.m_20206_(),
                    player.m_20189_() + (random.nextDouble() - 0.5),
                    1, 0, 0.04, 0, 0.03);
                break;
            default:
                level.m_8767_(ParticleTypes.f_123790_,
                    player.m_20185_() + (random.nextDouble() - 0.5),
                    player.m_20186_() + random.nextDouble() * player.m_20206_(),
                    player.m_20189_() + (random.nextDouble() - 0.5),
                    1, 0, 0.02, 0, 0.01);
        }
    }
    
    private static void spawnGoldenParticles(ServerLevel level, Player player) {
        // A random angle and a radius of 0.3 to 0.7 put the particle on a ring around the player.
        // The vertical offset is a random fraction of up to 1.5 times m_20206_, so the ring rises
        // above the player as well as around them.
        double a = random.nextDouble() * Math.PI * 2;
        double r = 0.3 + random.nextDouble() * 0.4;
        level.m_8767_(ParticleTypes.f_123810_,
            player.m_20185_() + Math.cos(a) * r,
            player.m_20186_() + random.nextDouble() * player.m_20206_() * 1.5,
            player.m_20189_() + Math.sin(a) * r,
            1, 0, 0.04, 0, 0.02);
    }
    
    private static void spawnBlueParticles(ServerLevel level, Player player) {
        // Same ring as the golden helper, with a radius of 0.4 to 0.8 and heights up to 1.8 times
        // m_20206_.
        double a = random.nextDouble() * Math.PI * 2;
        double r = 0.4 + random.nextDouble() * 0.4;
        level.m_8767_(ParticleTypes.f_123746_,
            player.m_20185_() + Math.cos(a) * r,
            player.m_20186_() + random.nextDouble() * player.m_20206_() * 1.8,
            player.m_20189_() + Math.sin(a) * r,
            1, 0, 0.05, 0, 0.03);
    }
    
    private static void spawnOrangeParticles(ServerLevel level, Player player) {
        double a = random.nextDouble() * Math.PI * 2;
        // Ring radius of 0.4 to 0.9 reaching up to twice m_20206_. The first call also spreads
        // 0.05 sideways, and the second adds a particle near mid-body within 0.15 of the player.
        double r = 0.4 + random.nextDouble() * 0.5;
        level.m_8767_(ParticleTypes.f_123762_,
            player.m_20185_() + Math.cos(a) * r,
            player.m_20186_() + random.nextDouble() * player.m_20206_() * 2.0,
            player.m_20189_() + Math.sin(a) * r,
            1, 0.05, 0.06, 0.05, 0.02);
        level.m_8767_(ParticleTypes.f_123744_,
            player.m_20185_() + (random.nextDouble() - 0.5) * 0.3,
            player.m_20186_() + player.m_20206_() * 0.5,
            player.m_20189_() + (random.nextDouble() - 0.5) * 0.3,
            1, 0, 0.03, 0, 0.02);
    }
    
    private static void spawnGreenParticles(ServerLevel level, Player player) {
        // Ring radius of 0.5 to 0.9 up to twice m_20206_, plus a particle at the top of the player
        // within half a block horizontally.
        double a = random.nextDouble() * Math.PI * 2;
        double r = 0.5 + random.nextDouble() * 0.4;
        level.m_8767_(ParticleTypes.f_123746_,
            player.m_20185_() + Math.cos(a) * r,
            player.m_20186_() + random.nextDouble() * player.m_20206_() * 2.0,
            player.m_20189_() + Math.sin(a) * r,
            1, 0, 0.06, 0, 0.04);
        level.m_8767_(ParticleTypes.f_123810_,
            player.m_20185_() + (random.nextDouble() - 0.5),
            player.m_20186_() + player.m_20206_(),
            player.m_20189_() + (random.nextDouble() - 0.5),
            1, 0, 0.04, 0, 0.03);
    }
    
    private static void spawnPinkParticles(ServerLevel level, Player player) {
        // Ring radius of 0.5 to 1.0 up to twice m_20206_, plus a particle at 0.8 of m_20206_
        // within a quarter block horizontally.
        double a = random.nextDouble() * Math.PI * 2;
        double r = 0.5 + random.nextDouble() * 0.5;
        level.m_8767_(ParticleTypes.f_123745_,
            player.m_20185_() + Math.cos(a) * r,
            player.m_20186_() + random.nextDouble() * player.m_20206_() * 2.0,
            player.m_20189_() + Math.sin(a) * r,
            1, 0, 0.07, 0, 0.04);
        level.m_8767_(ParticleTypes.f_123810_,
            player.m_20185_() + (random.nextDouble() - 0.5) * 0.5,
            player.m_20186_() + player.m_20206_() * 0.8,
            player.m_20189_() + (random.nextDouble() - 0.5) * 0.5,
            1, 0, 0.03, 0, 0.02);
    }
    
    private static void spawnRedParticles(ServerLevel level, Player player) {
        // Ring radius of 0.5 to 1.0 reaching 2.5 times m_20206_, the tallest ring but one, plus a
        // particle at 0.6 of m_20206_.
        double a = random.nextDouble() * Math.PI * 2;
        double r = 0.5 + random.nextDouble() * 0.5;
        level.m_8767_(ParticleTypes.f_123799_,
            player.m_20185_() + Math.cos(a) * r,
            player.m_20186_() + random.nextDouble() * player.m_20206_() * 2.5,
            player.m_20189_() + Math.sin(a) * r,
            1, 0, 0.08, 0, 0.05);
        level.m_8767_(ParticleTypes.f_123745_,
            player.m_20185_() + (random.nextDouble() - 0.5) * 0.6,
            player.m_20186_() + player.m_20206_() * 0.6,
            player.m_20189_() + (random.nextDouble() - 0.5) * 0.6,
            1, 0, 0.05, 0, 0.03);
    }
    
    private static void spawnSilverParticles(ServerLevel level, Player player) {
        // Widest and tallest ring: radius 0.6 to 1.0, heights up to 3 times m_20206_, and a count
        // of 2 per call. A second particle is placed at mid-body.
        double a = random.nextDouble() * Math.PI * 2;
        double r = 0.6 + random.nextDouble() * 0.4;
        level.m_8767_(ParticleTypes.f_123810_,
            player.m_20185_() + Math.cos(a) * r,
            player.m_20186_() + random.nextDouble() * player.m_20206_() * 3.0,
            player.m_20189_() + Math.sin(a) * r,
            2, 0, 0.1, 0, 0.06);
        level.m_8767_(ParticleTypes.f_123799_,
            player.m_20185_() + (random.nextDouble() - 0.5) * 0.8,
            player.m_20186_() + player.m_20206_() * 0.5,
            player.m_20189_() + (random.nextDouble() - 0.5) * 0.8,
            1, 0, 0.06, 0, 0.04);
    }
    
    private static void spawnDarkRedParticles(ServerLevel level, Player player) {
        // Ring radius of 0.3 to 0.8, held to the player's own m_20206_ range. The first call
        // spreads 0.1 sideways and the second adds a particle at 0.4 of m_20206_.
        double a = random.nextDouble() * Math.PI * 2;
        double r = 0.3 + random.nextDouble() * 0.5;
        level.m_8767_(ParticleTypes.f_123762_,
            player.m_20185_() + Math.cos(a) * r,
            player.m_20186_() + random.nextDouble() * player.m_20206_(),
            player.m_20189_() + Math.sin(a) * r,
            1, 0.1, 0.08, 0.1, 0.03);
        level.m_8767_(ParticleTypes.f_123756_,
            player.m_20185_() + (random.nextDouble() - 0.5) * 0.4,
            player.m_20186_() + player.m_20206_() * 0.4,
            player.m_20189_() + (random.nextDouble() - 0.5) * 0.4,
            1, 0, 0.04, 0, 0.02);
    }
    
    private static void spawnPurpleParticles(ServerLevel level, Player player) {
        // Ring radius of 0.5 to 0.9 up to 1.8 times m_20206_, plus a particle at the top of the
        // player within 0.3 horizontally.
        double a = random.nextDouble() * Math.PI * 2;
        double r = 0.5 + random.nextDouble() * 0.4;
        level.m_8767_(ParticleTypes.f_123771_,
            player.m_20185_() + Math.cos(a) * r,
            player.m_20186_() + random.nextDouble() * player.m_20206_() * 1.8,
            player.m_20189_() + Math.sin(a) * r,
            1, 0, 0.06, 0, 0.04);
        level.m_8767_(ParticleTypes.f_123746_,
            player.m_20185_() + (random.nextDouble() - 0.5) * 0.6,
            player.m_20186_() + player.m_20206_(),
            player.m_20189_() + (random.nextDouble() - 0.5) * 0.6,
            1, 0, 0.05, 0, 0.03);
    }
}
