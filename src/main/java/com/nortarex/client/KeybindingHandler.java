/*
 * Turns the mod's key bindings into client actions and handles the charge and flight visuals on
 * each client tick. Key presses open the transformation, skills and stats screens, or send ability
 * and flight-toggle packets to the server. Both handlers return early when there is no local
 * player or when f_91080_ is set. Ability keys look up the player's equipped-ability array. Flight
 * state is pushed into the TransformAnimationHandler singleton on each toggle and again on every
 * tick.
 */
package com.nortarex.client;

import com.nortarex.capability.WarriorDataProvider;
import com.nortarex.client.gui.SkillsScreen;
import com.nortarex.client.gui.StatsScreen;
import com.nortarex.client.gui.TransformationScreen;
import com.nortarex.config.DBLConfig;
import com.nortarex.network.PacketHandler;
import com.nortarex.network.ToggleFlightPacket;
import com.nortarex.network.UseAbilityPacket;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Handles key input events.
 */
@Mod.EventBusSubscriber(modid = "nortarex", value = Dist.CLIENT)
public class KeybindingHandler {

    private static boolean wasChargingEnergy = false;
    /**
     * A single shared generator supplies the particle chance rolls and the position jitter.
     */
    private static final Random random = new Random();

    /**
     * Each binding is checked in its own if rather than an else-if, so several actions can fire in
     * the same key event.
     */
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        if (player == null || mc.f_91080_ != null) return;

        // Transformation menu
        if (ModKeybindings.KEY_TRANSFORM.m_90859_()) {
            mc.m_91152_(new TransformationScreen());
        }

        // Open Skills menu
        if (ModKeybindings.KEY_OPEN_SKILLS.m_90859_()) {
            mc.m_91152_(new SkillsScreen());
        }

        // Ability slots
        if (ModKeybindings.KEY_ABILITY_1.m_90859_()) {
            // The four ability keys map to slots 0 to 3 of the equipped array; useAbilitySlot
            // handles the bounds checks.
            useAbilitySlot(player, 0);
        }
        if (ModKeybindings.KEY_ABILITY_2.m_90859_()) {
            useAbilitySlot(player, 1);
        }
        if (ModKeybindings.KEY_ABILITY_3.m_90859_()) {
            useAbilitySlot(player, 2);
        }
        if (ModKeybindings.KEY_ABILITY_4.m_90859_()) {
            useAbilitySlot(player, 3);
        }

        // Toggle Flight
        if (ModKeybindings.KEY_TOGGLE_FLIGHT.m_90859_()) {
            WarriorDataProvider.get(player).ifPresent(data -> {
                if (data.hasUnlockedFlight()) {
                    // The new state is derived from the client-side capability and sent to the
                    // server. The local animation and flying flag change right away, without
                    // waiting for any reply.
                    boolean newState = !data.isFlying();
                    PacketHandler.sendToServer(new ToggleFlightPacket(newState));
                    TransformAnimationHandler.getInstance().startFlightAnimation(newState);
                    TransformAnimationHandler.getInstance().setFlying(newState);
                }
            });
        }

        // Stats screen
        if (ModKeybindings.KEY_OPEN_STATS.m_90859_()) {
            mc.m_91152_(new StatsScreen());
        }
    }

    /**
     * Work is done only in the END phase, so each tick runs it once rather than twice.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        if (player == null || mc.f_91080_ != null) return;

        // Handle Charge Energy effect
        boolean isCharging = ModKeybindings.KEY_CHARGE_ENERGY.m_90857_();
        // The charge state is pushed every tick, including false, so the animation handler stops
        // charging on the first tick the key is no longer reported.
        TransformAnimationHandler.getInstance().setCharging(isCharging);

        if (isCharging) {
            WarriorDataProvider.get(player).ifPresent(data -> {
                // A fixed 5.0 of energy is added to the client-side capability each charging tick,
                // so 20 ticks of charging add 100.
                float regenRate = 5.0f;
                data.regenerateEnergy(regenRate);
            });

            // Charging particle effect (only while FIRST_PERSON_PARTICLES is on)
            if (random.nextInt(3) == 0 && DBLConfig.FIRST_PERSON_PARTICLES.get()) {
                // About one tick in three spawns a particle. Its first and third coordinates are
                // jittered by (nextDouble() - 0.5) * 0.5, which ranges from -0.25 to just under
                // 0.25.
                player.m_9236_().m_7106_(ParticleTypes.f_175830_,
                    player.m_20185_() + (random.nextDouble() - 0.5) * 0.5,
                    player.m_20186_() + player.m_20206_() * 0.5,
                    player.m_20189_() + (random.nextDouble() - 0.5) * 0.5,
                    0, 0.05, 0);
            }
        }

        // Sync the flight state to the transform animation handler
        WarriorDataProvider.get(player).ifPresent(data -> {
            // The flying flag is overwritten every tick from the capability and f_35935_, so the
            // value set by a toggle in onKeyInput lasts only until this line runs.
            TransformAnimationHandler.getInstance().setFlying(data.isFlying() && player.m_150110_().f_35935_);
        });

        // Flight particle effect (aura)
        WarriorDataProvider.get(player).ifPresent(data -> {
            // Same condition as the sync above. When it holds, a coin flip spawns a particle whose
            // first and third motion arguments are half the negated components of m_20184_, so 0.4
            // becomes -0.2.
            if (data.isFlying() && player.m_150110_().f_35935_) {
                if (DBLConfig.FIRST_PERSON_PARTICLES.get() && random.nextInt(2) == 0) {
                    player.m_9236_().m_7106_(ParticleTypes.f_123790_,
                        player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        -player.m_20184_().f_82479_ * 0.5, 0.1, -player.m_20184_().f_82481_ * 0.5);
                }
            }
        });

        wasChargingEnergy = isCharging;
    }

    /**
     * Sends a UseAbilityPacket for the ability id in the given slot. Nothing is sent if the
     * capability is absent, the array is null or too short, or the entry is null or empty; for
     * example, slot 3 with a three-entry array does nothing.
     */
    private static void useAbilitySlot(LocalPlayer player, int slot) {
        WarriorDataProvider.get(player).ifPresent(data -> {
            String[] equippedAbilities = data.getEquippedAbilities();

            if (equippedAbilities != null && slot < equippedAbilities.length) {
                String abilityId = equippedAbilities[slot];
                if (abilityId != null && !abilityId.isEmpty()) {
                    PacketHandler.sendToServer(new UseAbilityPacket(abilityId));
                }
            }
        });
    }
}
