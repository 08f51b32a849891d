/*
 * Drives client-side feedback for four things: switching transformation, toggling flight, flying,
 * and charging. One shared instance holds animation tick counters plus effect levels that grow or
 * decay on their own. The start methods reset a counter, set camera shake and queue a sound. tick
 * must run once per client tick: it advances the counters, spawns world particles and updates the
 * levels. renderOverlay only reads that state to draw screen tints and text, and the getters
 * expose shake, aura and speed values to other rendering code.
 */
package com.nortarex.client;

import com.nortarex.config.DBLConfig;
import com.nortarex.transformation.Transformation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class TransformAnimationHandler {

    /**
     * Created on the first getInstance call; every caller then shares this one object and all of
     * its animation state.
     */
    private static TransformAnimationHandler instance;

    // ── Transformation switch animation ──────────────────────────────────────
    private boolean isAnimating = false;
    private int     animTicks   = 0;
    /**
     * Length of the transformation switch sequence in ticks. Both the particle and overlay
     * progress values divide animTicks by this, so changing it stretches every phase, including
     * the fixed burst at tick 59.
     */
    private static final int ANIM_DUR = 70;
    private Transformation targetTransform = Transformation.NONE;

    // ── Flight enable animation ───────────────────────────────────────────────
    private boolean flightAnimating = false;
    private int     flightAnimTicks = 0;
    private boolean flightEnabling  = false; // true = enabling, false = disabling
    /**
     * Length of the flight toggle sequence in ticks, used the same way as ANIM_DUR for the flight
     * particles and overlay.
     */
    private static final int FLIGHT_ANIM_DUR = 40;

    // ── Flight trail state ────────────────────────────────────────────────────
    private boolean isFlying    = false;
    /**
     * Grows by 0.2 per flying tick and is only read to time the high-speed ring burst in
     * spawnFlightTrail.
     */
    private float   flyTrailPhase = 0f;
    private float   flySpeed      = 0f;   // smoothed speed for trail intensity

    // ── Aura / effects ────────────────────────────────────────────────────────
    private float auraPulse     = 0f;
    /**
     * Kept within 0 to 1 by tick and scaled to alpha in renderOverlay's ambient vignette.
     */
    private float auraIntensity = 0f;
    private float auraRingAngle = 0f;   // rotates the ring effect

    private boolean isCharging  = false;
    private float   chargePulse = 0f;
    private float   chargeLevel = 0f;

    /**
     * Set by the start methods and multiplied by 0.82 each tick. shakeX and shakeY are a random
     * direction of this length.
     */
    private float shakeIntensity = 0f;
    private float shakeX = 0f, shakeY = 0f;

    private float flashAlpha  = 0f;
    private int   flashColor  = 0xFFFFFF;

    private TransformAnimationHandler() {}

    /**
     * Lazily creates the shared instance on the first call.
     */
    public static TransformAnimationHandler getInstance() {
        if (instance == null) instance = new TransformAnimationHandler();
        return instance;
    }

    // ── Public API ────────────────────────────────────────────────────────────

    public void startAnimation(Transformation t) {
        // Restarts the switch sequence from tick 0 even if one is already running. It sets a
        // strong shake of 10 and clears any leftover flash. The sound is skipped when there is no
        // local player.
        targetTransform = t;
        isAnimating     = true;
        animTicks       = 0;
        shakeIntensity  = 10f;
        flashAlpha      = 0f;
        flashColor      = t.getAuraColor();
        var mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null)
            mc.f_91074_.m_5496_(SoundEvents.f_215771_, 1f, 1.2f);
    }

    /** Called when flight is enabled or disabled. */
    public void startFlightAnimation(boolean enabling) {
        // Restarts the flight sequence. Enabling gets a stronger shake (6) than disabling (2), and
        // a louder, higher-pitched sound.
        flightEnabling  = enabling;
        flightAnimating = true;
        flightAnimTicks = 0;
        shakeIntensity  = enabling ? 6f : 2f;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            if (enabling) mc.f_91074_.m_5496_(SoundEvents.f_11886_, 0.8f, 1.6f);
            else          mc.f_91074_.m_5496_(SoundEvents.f_12275_, 0.5f, 0.8f);
        }
    }

    /**
     * These flags are only read in tick and renderOverlay, so a change shows up on the next tick
     * or frame.
     */
    public void setCharging(boolean c)  { isCharging = c; }
    public void setFlying(boolean flying) { isFlying = flying; }
    public boolean isAnimating()        { return isAnimating; }

    // ── Tick ──────────────────────────────────────────────────────────────────

    public void tick(Transformation currentTransform) {
        // Order matters in this method. The counters advance before particles spawn, so the first
        // animated tick already has progress 1/ANIM_DUR.
        Minecraft mc     = Minecraft.m_91087_();
        var       player = mc.f_91074_;

        // Transformation switch animation
        if (isAnimating) {
            animTicks++;
            // The counter resets to 0 before the final spawn call. That call therefore sees
            // progress 0 and spawns no ring particles.
            if (animTicks >= ANIM_DUR) { isAnimating = false; animTicks = 0; }
            spawnTransformParticles();
        }

        // Flight enable/disable animation
        if (flightAnimating) {
            flightAnimTicks++;
            if (flightAnimTicks >= FLIGHT_ANIM_DUR) { flightAnimating = false; flightAnimTicks = 0; }
            spawnFlightEnableParticles();
        }

        // Flight trail
        if (isFlying && player != null) {
            flyTrailPhase += 0.2f;
            Vec3Util vel = new Vec3Util(player.m_20184_());
            float speed = (float)vel.length();
            // Exponential smoothing that moves 15% of the way toward the measured speed each tick.
            // For example, from 0 at a steady speed of 1.0 it reads 0.15 after one tick and 0.2775
            // after two.
            flySpeed += (speed - flySpeed) * 0.15f; // smooth
            if (DBLConfig.FIRST_PERSON_PARTICLES.get()) {
                spawnFlightTrail(player);
            }
        } else {
            // When not flying, speed fades by 15% per tick, so the trail and speed blur die out
            // gradually.
            flySpeed *= 0.85f;
        }

        // Shake decay
        if (shakeIntensity > 0.05f) {
            // Starting at 10, the shake falls below the 0.05 cutoff after about 27 ticks, and is
            // then zeroed outright.
            shakeIntensity *= 0.82f;
            double a = Math.random() * Math.PI * 2;
            shakeX = (float)(Math.cos(a) * shakeIntensity);
            shakeY = (float)(Math.sin(a) * shakeIntensity);
        } else { shakeIntensity = 0f; shakeX = 0f; shakeY = 0f; }

        // Aura ring angle rotates
        auraPulse     += 0.07f;
        auraRingAngle += 2.8f;

        if (isAnimating) {
            // During a switch the aura ramps up by 0.06 per tick, reaching 1 in about 17 ticks.
            // With an active transformation it pulses between 0.1 and 1.0. With NONE it drains by
            // 0.025 per tick, about 40 ticks from full.
            auraIntensity = Math.min(1f, auraIntensity + 0.06f);
        } else if (currentTransform != Transformation.NONE) {
            auraIntensity = 0.55f + (float)Math.sin(auraPulse) * 0.45f;
        } else {
            auraIntensity = Math.max(0f, auraIntensity - 0.025f);
        }

        // A full flash of 1 takes 25 ticks to fade.
        if (flashAlpha > 0f) flashAlpha = Math.max(0f, flashAlpha - 0.04f);

        // Charging fills the level in about 67 ticks, and releasing empties it twice as fast, in
        // about 34 ticks.
        if (isCharging) { chargePulse += 0.18f; chargeLevel = Math.min(1f, chargeLevel + 0.015f); }
        else {
            chargePulse = Math.max(0f, chargePulse - 0.08f);
            chargeLevel = Math.max(0f, chargeLevel - 0.03f);
        }
    }

    /**
     * Passes NONE, so the ambient aura decays instead of pulsing.
     */
    public void tick() { tick(Transformation.NONE); }

    // ── Particles ─────────────────────────────────────────────────────────────

    private void spawnTransformParticles() {
        // When this option is off, no particles are spawned here. The trail and the HUD overlay
        // check the same option.
        if (!DBLConfig.FIRST_PERSON_PARTICLES.get()) return;
        Minecraft mc = Minecraft.m_91087_();
        var p = mc.f_91074_;
        if (p == null) return;
        float prog = animTicks / (float) ANIM_DUR;
        // The ring count grows with progress. At animTicks 35 the progress is 0.5, giving 12
        // particles on a ring of radius 1.5. At tick 1 the count truncates to 0.
        int count  = (int)(25 * prog);
        for (int i = 0; i < count; i++) {
            // Adding animTicks * 0.3 to the angle rotates the ring from tick to tick.
            double angle  = (i / (double)count) * Math.PI * 2 + animTicks * 0.3;
            double radius = 0.5 + prog * 2.0;
            double ox = Math.cos(angle) * radius, oz = Math.sin(angle) * radius;
            double oy = Math.random() * p.m_20206_() * 2.0 - 0.3;
            p.m_9236_().m_7106_(ParticleTypes.f_123747_,
                p.m_20185_()+ox, p.m_20186_()+oy, p.m_20189_()+oz,
                -ox*0.08, 0.1+Math.random()*0.2, -oz*0.08);
            if (Math.random() < 0.35)
                p.m_9236_().m_7106_(ParticleTypes.f_123810_,
                    p.m_20185_()+ox*0.6, p.m_20186_()+Math.random()*p.m_20206_()*2.0, p.m_20189_()+oz*0.6,
                    (Math.random()-0.5)*0.3, Math.random()*0.25, (Math.random()-0.5)*0.3);
        }
        // Happens once per sequence, since animTicks passes 59 only once. It adds a sound, 48 ring
        // particles and a full screen flash, which renderOverlay then draws as it fades.
        if (animTicks == 59) {
            p.m_5496_(SoundEvents.f_11913_, 0.7f, 1.5f);
            for (int i = 0; i < 48; i++) {
                double a = (i/48.0)*Math.PI*2, r = 1.2+Math.random()*0.8;
                p.m_9236_().m_7106_(ParticleTypes.f_123812_,
                    p.m_20185_()+Math.cos(a)*r, p.m_20186_()+Math.random()*2.0, p.m_20189_()+Math.sin(a)*r, 0,0,0);
            }
            flashAlpha = 1f;
        }
    }

    private void spawnFlightEnableParticles() {
        if (!DBLConfig.FIRST_PERSON_PARTICLES.get()) return;
        Minecraft mc = Minecraft.m_91087_();
        var p = mc.f_91074_;
        if (p == null) return;
        float prog = flightAnimTicks / (float)FLIGHT_ANIM_DUR;

        if (flightEnabling) {
            // Enable: particles spiral upward from the feet
            int count = 12 + (int)(prog * 20);
            // The spiral narrows from radius 1.8 to 0.3 and rises with progress, and the count
            // grows from 12 to 32.
            for (int i = 0; i < count; i++) {
                double angle  = (i / (double)count) * Math.PI * 2 + flightAnimTicks * 0.4;
                double radius = (1.0 - prog) * 1.5 + 0.3;
                double ox = Math.cos(angle) * radius, oz = Math.sin(angle) * radius;
                double oy = prog * p.m_20206_() * 3.0f;
                p.m_9236_().m_7106_(ParticleTypes.f_123810_,
                    p.m_20185_()+ox, p.m_20186_()+oy, p.m_20189_()+oz,
                    ox*0.05, 0.25, oz*0.05);
            }
            // Central upward beam
            if (flightAnimTicks % 3 == 0) {
                p.m_9236_().m_7106_(ParticleTypes.f_123747_,
                    p.m_20185_(), p.m_20186_() + prog * 3.0f, p.m_20189_(), 0, 0.3, 0);
            }
            // Ground ring expands outward
            if (prog < 0.5f) {
                // Only drawn while progress is below 0.5, meaning ticks 1 to 19. The ring radius
                // grows from 0.075 to about 1.4.
                double r = prog * 3.0;
                for (int i = 0; i < 16; i++) {
                    double a = (i/16.0)*Math.PI*2;
                    p.m_9236_().m_7106_(ParticleTypes.f_123790_,
                        p.m_20185_()+Math.cos(a)*r, p.m_20186_()+0.1,
                        p.m_20189_()+Math.sin(a)*r, Math.cos(a)*0.1, 0.05, Math.sin(a)*0.1);
                }
            }
        } else {
            // Disable: particles drift down from head height
            for (int i = 0; i < 8; i++) {
                // When disabling, the same eight randomly placed, downward-moving particles spawn
                // every tick, with no dependence on progress.
                double ox = (Math.random()-0.5)*1.5, oz = (Math.random()-0.5)*1.5;
                p.m_9236_().m_7106_(ParticleTypes.f_123790_,
                    p.m_20185_()+ox, p.m_20186_()+p.m_20206_(), p.m_20189_()+oz,
                    ox*0.05, -0.15, oz*0.05);
            }
        }
    }

    private void spawnFlightTrail(LocalPlayer p) {
        if (flySpeed < 0.02f) return;
        // Below 0.02 nothing spawns. Otherwise at least one particle appears. For example,
        // flySpeed 0.3 gives 2.
        int count = Math.max(1, (int)(flySpeed * 8));

        for (int i = 0; i < count; i++) {
            // Wing positions — left and right
            double side = (i % 2 == 0) ? 1.0 : -1.0;
            // Even indices go on the right, odd ones on the left, so a count of 2 or more covers
            // both sides.
            double ox = side * (0.4 + Math.random() * 0.2);
            double oy = -0.1 + Math.random() * 0.15;
            double oz = (Math.random() - 0.5) * 0.2;

            // Velocity opposing player movement + some random spread
            double vx = -p.m_20184_().f_82479_ * 0.6 + (Math.random()-0.5)*0.04;
            double vy = -p.m_20184_().f_82480_ * 0.4 - 0.05;
            double vz = -p.m_20184_().f_82481_ * 0.6 + (Math.random()-0.5)*0.04;

            // The particle type switches above a smoothed speed of 0.25.
            p.m_9236_().m_7106_(
                flySpeed > 0.25f ? ParticleTypes.f_123796_ : ParticleTypes.f_123790_,
                p.m_20185_()+ox, p.m_20186_()+oy+p.m_20206_()*0.7, p.m_20189_()+oz, vx, vy, vz);

            // Extra particles at high speed
            if (flySpeed > 0.35f && Math.random() < 0.3) {
                p.m_9236_().m_7106_(ParticleTypes.f_175830_,
                    p.m_20185_()+(Math.random()-0.5)*0.8,
                    p.m_20186_()+p.m_20206_()*0.5,
                    p.m_20189_()+(Math.random()-0.5)*0.8,
                    vx*0.3, vy*0.3, vz*0.3);
            }
        }

        // Ring burst at high speed
        if (flySpeed > 0.5f && ((int)(flyTrailPhase*5)) % 12 == 0) {
            // flyTrailPhase * 5 rises by about 1 per tick, so the modulo test fires roughly every
            // 12 ticks while flySpeed stays above 0.5.
            for (int i = 0; i < 24; i++) {
                double a = (i/24.0)*Math.PI*2;
                p.m_9236_().m_7106_(ParticleTypes.f_123810_,
                    p.m_20185_()+Math.cos(a)*0.6,
                    p.m_20186_()+p.m_20206_()*0.6,
                    p.m_20189_()+Math.sin(a)*0.6,
                    Math.cos(a)*0.15, 0, Math.sin(a)*0.15);
            }
        }
    }

    // ── HUD overlay ───────────────────────────────────────────────────────────

    public void renderOverlay(GuiGraphics graphics, float partialTick) {
        if (!DBLConfig.FIRST_PERSON_PARTICLES.get()) return;
        // Skips all drawing when every effect is idle, with thresholds near zero to allow for
        // float decay.
        if (!isAnimating && !flightAnimating && auraIntensity < 0.01f
        && flashAlpha < 0.01f && flySpeed < 0.01f && chargeLevel < 0.01f) return;

        Minecraft mc = Minecraft.m_91087_();
        // Overlay coordinates come from these two window dimensions, and every rectangle below
        // spans them.
        int W = mc.m_91268_().m_85445_();
        int H = mc.m_91268_().m_85446_();

        // ── Transformation switch overlay ─────────────────────────────────────
        if (isAnimating) {
            float prog  = animTicks / (float)ANIM_DUR;
            // NONE falls back to the cyan colour used elsewhere for flight.
            int   color = targetTransform == Transformation.NONE ? 0x00CCFF : targetTransform.getAuraColor();

            // There are three phases: a coloured edge vignette rising to alpha 160 until progress
            // 0.35 (about tick 24), then a white fill rising to alpha 240 until 0.52, then a
            // fading colour wash.
            if (prog < 0.35f) {
                int a = (int)((prog / 0.35f) * 160);
                drawVignette(graphics, W, H, a, color);
            } else if (prog < 0.52f) {
                int a = (int)(((prog - 0.35f) / 0.17f) * 240);
                graphics.m_280509_(0, 0, W, H, (a << 24) | 0xFFFFFF);
            } else {
                // f runs from 1 at progress 0.52 down to 0 at progress 1. The wash alpha follows
                // it down from 130.
                float f = 1f - ((prog - 0.52f) / 0.48f);
                int   a = (int)(f * 130);
                int cR=(color>>16)&0xFF, cG=(color>>8)&0xFF, cB=color&0xFF;
                graphics.m_280509_(0, 0, W, H, (a<<24)|(cR<<16)|(cG<<8)|cB);

                // Text stays fully opaque while f is at least 0.5, which is up to about progress
                // 0.76, then fades. Below alpha 6 it is not drawn.
                int tA = (int)(Math.min(f*2f,1f)*255);
                if (tA > 5) {
                    // This offset copy at one fifth of the alpha, with black RGB, acts as a drop
                    // shadow under the coloured title.
                    graphics.m_280137_(mc.f_91062_,
                        "§l"+targetTransform.getDisplayName().toUpperCase(),
                        W/2+2, H/2-12, (tA/5)<<24);
                    graphics.m_280137_(mc.f_91062_,
                        "§l"+targetTransform.getDisplayName().toUpperCase(),
                        W/2, H/2-14, (tA<<24)|color);
                    // Shows the power multiplier to one decimal place, for example 1.5 as "×1.5".
                    graphics.m_280137_(mc.f_91062_,
                        "×"+String.format("%.1f", targetTransform.getPowerMultiplier()),
                        W/2, H/2+2, (tA<<24)|0xFFFFFF);
                }
            }
        }

        // ── Flight enable/disable overlay ─────────────────────────────────────
        if (flightAnimating) {
            float prog = flightAnimTicks / (float)FLIGHT_ANIM_DUR;
            if (flightEnabling) {
                // Cyan vignette that fades in and out
                float peakA = prog < 0.4f ? prog/0.4f : 1f-(prog-0.4f)/0.6f;
                // A triangular envelope peaking at progress 0.4 (tick 16), with a maximum alpha of
                // 80.
                int fA = (int)(peakA * 80);
                drawVignette(graphics, W, H, fA, 0x00CCFF);

                // Text flash in centre
                if (prog > 0.2f && prog < 0.8f) {
                    // The text ramps in over 0.2 progress after 0.2, and ramps out over the 0.2
                    // before 0.8.
                    float tA = Math.min(1f, Math.min((prog-0.2f)/0.2f, (0.8f-prog)/0.2f));
                    int ta = (int)(tA*220);
                    graphics.m_280137_(mc.f_91062_, "§b§l⚡ FLIGHT ENABLED ⚡",
                        W/2, H/2-6, (ta<<24)|0x00DDFF);
                }
            } else {
                // Disabling uses a fainter grey envelope peaking at the midpoint with alpha 40,
                // and shorter text from 0.1 to 0.7.
                float peakA = prog < 0.5f ? prog/0.5f : 1f-(prog-0.5f)/0.5f;
                int fA = (int)(peakA * 40);
                drawVignette(graphics, W, H, fA, 0x888888);
                if (prog > 0.1f && prog < 0.7f) {
                    float tA = Math.min(1f, Math.min((prog-0.1f)/0.2f, (0.7f-prog)/0.2f));
                    graphics.m_280137_(mc.f_91062_, "§7Flight Disabled",
                        W/2, H/2-6, ((int)(tA*180)<<24)|0xAAAAAA);
                }
            }
        }

        // ── Screen flash ──────────────────────────────────────────────────────
        if (flashAlpha > 0.01f)
            graphics.m_280509_(0,0,W,H,((int)(flashAlpha*200)<<24)|0xFFFFFF);

        // ── Ambient aura vignette ─────────────────────────────────────────────
        if (!isAnimating && auraIntensity > 0.01f) {
            // Suppressed during a switch, where the switch overlay already covers the screen.
            // Alpha scales up to 55.
            int   color = targetTransform == Transformation.NONE ? 0x00CCFF : targetTransform.getAuraColor();
            int   eA    = (int)(auraIntensity * 55);
            int   vW    = 28;
            // Each edge strip passes the tinted colour and 0 as its two colour arguments.
            graphics.m_280120_(0,  0,   vW,   H, 0,   (eA<<24)|color, 0);
            graphics.m_280120_(W-vW,0,   W,   H, 0,   (eA<<24)|color, 0);
            graphics.m_280120_(0,  0,   W,    vW, 0,  (eA<<24)|color, 0);
            graphics.m_280120_(0,  H-vW,W,    H, 0,   (eA<<24)|color, 0);
        }

        // ── Charge pulse ──────────────────────────────────────────────────────
        if (chargeLevel > 0.01f) {
            // The oscillation between 0 and 1 is scaled by chargeLevel, so the box pulses faster
            // than chargePulse grows and stays faint at low charge.
            float osc  = (float)(Math.sin(chargePulse*3f)*0.5+0.5)*chargeLevel;
            int   cA   = (int)(osc*70);
            // A centred box up to 30% of each screen dimension, growing with charge.
            int   cW   = (int)(W*0.30f*chargeLevel);
            int   cH   = (int)(H*0.30f*chargeLevel);
            graphics.m_280120_(W/2-cW/2,H/2-cH/2,W/2+cW/2,H/2+cH/2, 0,(cA<<24)|0xCCFF, 0);
        }

        // ── Flight speed blur ─────────────────────────────────────────────────
        if (isFlying && flySpeed > 0.1f) {
            // Maps smoothed speed 0.1 to 0.5 onto 0 to 1. For example, 0.3 gives 0.5, which means
            // alpha 22 and strips 35 pixels wide.
            float intensity = Mth.m_14036_((flySpeed - 0.1f) / 0.4f, 0f, 1f);
            int fA = (int)(intensity * 45);
            int vW = (int)(20 + intensity * 30);
            // Cyan tint edges at high speed
            graphics.m_280120_(0,      0, vW,  H, 0, (fA<<24)|0x00CCFF, 0);
            graphics.m_280120_(W-vW,   0, W,   H, 0, (fA<<24)|0x00CCFF, 0);
            graphics.m_280120_(0,      0, W,   vW, 0,(fA<<24)|0x00CCFF, 0);
            graphics.m_280120_(0, H-vW,  W,   H, 0,  (fA<<24)|0x00CCFF, 0);
        }
    }

    private void drawVignette(GuiGraphics g, int W, int H, int alpha, int color) {
        // Fixed 40-pixel strips on all four edges. Callers pass an alpha from 0 to 255 that is
        // shifted into the top byte.
        int vW = 40;
        g.m_280120_(0,   0,   vW,  H, 0,   (alpha<<24)|color, 0);
        g.m_280120_(W-vW,0,   W,   H, 0,   (alpha<<24)|color, 0);
        g.m_280120_(0,   0,   W,   vW, 0,  (alpha<<24)|color, 0);
        g.m_280120_(0,   H-vW,W,   H, 0,   (alpha<<24)|color, 0);
    }

    // Simple vec length helper
    private static class Vec3Util {
        final double x, y, z;
        /**
         * Copies the three components so tick can take the vector's Euclidean length.
         */
        Vec3Util(Vec3 v) { x=v.f_82479_; y=v.f_82480_; z=v.f_82481_; }
        double length() { return Math.sqrt(x*x+y*y+z*z); }
    }

    // ── Camera / effect accessors ─────────────────────────────────────────────
    public float getShakeX()       { return shakeX; }
    public float getShakeY()       { return shakeY; }
    /**
     * Returns the same value as getShakeY.
     */
    public float getCameraTilt()   { return shakeY; }
    /**
     * Restarts the 25-tick white screen flash outside any animation.
     */
    public void  triggerHitFlash() { flashAlpha = 1f; flashColor = 0xFFFFFF; }
    public float getAuraIntensity(){ return auraIntensity; }
    public float getAuraPulse()    { return auraPulse; }
    public float getChargePulse()  { return chargePulse; }
    public float getChargeLevel()  { return chargeLevel; }
    public float getAuraRingAngle(){ return auraRingAngle; }
    public float getFlySpeed()     { return flySpeed; }
}
