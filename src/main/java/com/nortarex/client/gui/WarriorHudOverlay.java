/*
 * Draws a client-side HUD after each vanilla hotbar overlay pass: an energy and health panel at
 * top-left, a fading transformation banner at top-centre, a form indicator at top-right and a row
 * of up to four ability cards at bottom-left. onRenderGameOverlay first advances the shared
 * TransformAnimationHandler with the player's current transformation and lets it render. It then
 * passes the warrior capability to the four render methods in a fixed order, so later layers sit
 * above earlier ones. Static fields carry state between frames: a counter driving the sine pulses,
 * smoothed bar fractions, and the banner's alpha and last shown form. Colours are packed ARGB ints
 * with alpha shifted into the top byte.
 */
package com.nortarex.client.gui;

import com.nortarex.ability.Ability;
import com.nortarex.ability.AbilityRegistry;
import com.nortarex.capability.IWarriorData;
import com.nortarex.capability.WarriorDataProvider;
import com.nortarex.client.TransformAnimationHandler;
import com.nortarex.transformation.Transformation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Minimalist HUD overlay.
 * Features: glassmorphic panel, energy bar with shimmer, transform aura glow,
 * transform name banner, skills hotbar.
 */
@Mod.EventBusSubscriber(modid = "nortarex", value = Dist.CLIENT)
public class WarriorHudOverlay {

    // ── Layout constants ──────────────────────────────────────────────────────
    private static final int PAD        = 7;
    /**
     * Counts handled hotbar-overlay events, not game ticks, so every sine pulse in this class runs
     * at a speed that follows the frame rate.
     */
    private static long ticks           = 0;

    // ── Smooth client-side interpolation ────────────────────────────────────
    private static float smoothEnergy   = -1f;
    /**
     * Both smoothed fractions start at -1 as a "not seeded yet" marker; the first frame copies the
     * real fraction in, so the bars don't sweep up from zero on login.
     */
    private static float smoothHealth   = -1f;
    /**
     * Stays within 0..1 and is stepped once per frame by renderTransformBanner; it scales every
     * alpha that the banner uses.
     */
    private static float bannerAlpha    = 0f;
    /**
     * Keeps the last non-NONE transformation, so the banner can keep showing its name and colour
     * while fading out after the player reverts to NONE.
     */
    private static Transformation shownTransform = Transformation.NONE;

    // ═══════════════════════════════════════════════════════════════════════
    @SubscribeEvent
    public static void onRenderGameOverlay(RenderGuiOverlayEvent.Post event) {
        // Reacting only after the hotbar overlay means this HUD is built once per frame rather
        // than once per overlay layer.
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) return;
        Minecraft mc = Minecraft.m_91087_();
        // Returns before ticks is incremented, so pulses freeze while mc.f_91074_ is null or
        // mc.f_91066_.f_92062_ is set.
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) return;
        ticks++;
        GuiGraphics g = event.getGuiGraphics();

        // The animation handler is ticked before its renderOverlay call; if the capability is
        // absent, the tick is skipped but renderOverlay still runs with its previous state.
        WarriorDataProvider.get(mc.f_91074_).ifPresent(cap ->
                TransformAnimationHandler.getInstance()
                        .tick(cap.getCurrentTransformation()));
        TransformAnimationHandler.getInstance()
                .renderOverlay(g, event.getPartialTick());

        // The capability is looked up again here; the order of the four calls decides which layer
        // ends up on top.
        WarriorDataProvider.get(mc.f_91074_).ifPresent(cap -> {
            renderHud(g, cap, event.getPartialTick());
            renderTransformBanner(g, cap, mc);
            renderTransformIndicator(g, cap, mc);
            renderSkillsHotbar(g, cap);
        });
    }

    // ═══════════════════════════════════════════════════════════════════════
    // MAIN HUD — minimalist glassmorphic panel
    // ═══════════════════════════════════════════════════════════════════════
    private static void renderHud(GuiGraphics g, IWarriorData d, float pt) {
        Minecraft mc = Minecraft.m_91087_();
        Transformation tf = d.getCurrentTransformation();
        TransformAnimationHandler anim =
                TransformAnimationHandler.getInstance();

        // The bar track spans BAR_W + 4 pixels, and the fill can reach BAR_W + 2 inside a 1px
        // inset.
        int BAR_W  = 194;
        int BAR_H  = 11;
        int x = PAD, y = PAD;

        // Aura tint for the panel based on transformation
        int auraColor = tf != Transformation.NONE ? tf.getAuraColor() : 0x0099CC;
        float auraI    = anim.getAuraIntensity();
        float pulse    = (float) Math.sin(ticks * 0.07f);

        // ── Panel (glassmorphic background) ──────────────────────────────
        int panelH = tf != Transformation.NONE ? 86 : 60;
        // The panel starts 3px outside the padding; the 86 versus 60 height makes room for the
        // 25px header that the NONE case skips.
        fillRounded(g, x - 3, y - 3, x + BAR_W + 7, y + panelH, 0xD0040410);
        // Aura left-edge stripe while the aura is visible
        if (auraI > 0.01f) {
            // With pulse in -1..1, the raw alpha is auraI times 105..205; for example auraI 0.5
            // and pulse 1 gives 102, and the result is clamped to 0..255.
            int stripeAlpha = (int)(auraI * (155 + pulse * 50));
            g.m_280509_(x-3, y-3, x-1, y+panelH, (Mth.m_14045_(stripeAlpha,0,255) << 24) | auraColor);
        }

        // ── Transformation header badge ───────────────────────────────────
        if (tf != Transformation.NONE) {
            // Swings 175 ± 55·auraI and is clamped to 70..255, so the header text never fades
            // below a readable alpha.
            int bAlpha = (int)(175 + pulse * auraI * 55);
            bAlpha = Mth.m_14045_(bAlpha, 70, 255);
            // Glowing header background
            g.m_280120_(x, y, x + BAR_W + 4, y + 22, 0,
                0x5F000000 | auraColor,   // top solid
                0x19000000 | auraColor);  // bottom fade
            // Bottom border
            g.m_280509_(x, y + 21, x + BAR_W + 4, y + 22, (bAlpha/2) << 24 | auraColor);

            // The §l prefix is the Minecraft bold formatting code; the header alpha is carried in
            // the colour's top byte.
            g.m_280056_(mc.f_91062_, "§l" + tf.getDisplayName().toUpperCase(), x + 5, y + 4, (bAlpha << 24) | auraColor, false);
            // Drain rate label on right
            String dr = tf.getEnergyDrainRate() > 0 ? "§c-" + tf.getEnergyDrainRate() + "/s" : "§aNO DRAIN";
            // The x position moves left as m_92895_(dr) grows, which keeps the right end of the
            // label near the bar's right edge.
            g.m_280056_(mc.f_91062_, dr, x + BAR_W - mc.f_91062_.m_92895_(dr) + 2, y + 4, (bAlpha << 24) | 0xCCCCCC, false);
            // Mult label below
            String mult = "§7×" + String.format("%.1f", tf.getPowerMultiplier());
            // Division binds tighter than the shift, so this is (bAlpha/2) << 24, putting the
            // multiplier label at half the header alpha.
            g.m_280056_(mc.f_91062_, mult, x + 5, y + 13, (bAlpha/2 << 24) | 0xAAAAAA, false);
            // Moves the bars below the header; together with the taller panel this keeps the bars
            // inside the background.
            y += 25;
        }

        // ── Energy bar ────────────────────────────────────────────────────
        float ePct = Mth.m_14036_(d.getCurrentEnergy() / d.getMaxEnergy(), 0f, 1f);
        // Seeds the smoothed value on the first frame only, using the -1 marker.
        if (smoothEnergy < 0) smoothEnergy = ePct;
        // Closes 12% of the remaining gap each frame; dropping from 1.0 to 0.5 gives 0.94 after
        // one frame and about 0.64 after ten.
        smoothEnergy += (ePct - smoothEnergy) * 0.12f; // smooth lerp

        g.m_280056_(mc.f_91062_, "§bKI", x + 2, y + 1, 0xFFFFFF, false);
        // §8 and §7 are grey formatting codes around the slash; fmtInt abbreviates large values,
        // so 12345 of 20000 reads 12.3K/20.0K.
        String ev = fmtInt(d.getCurrentEnergy()) + "§8/§7" + fmtInt(d.getMaxEnergy());
        g.m_280056_(mc.f_91062_, ev, x + BAR_W - mc.f_91062_.m_92895_(ev) + 4, y + 1, 0x55AAEE, false);
        // The 12px step leaves one text row above the bar.
        y += 12;

        g.m_280509_(x, y, x + BAR_W + 4, y + BAR_H, 0xFF040412);
        // At the full width of 196 pixels, a smoothed value of 0.5 fills 98 pixels.
        int eFill = (int)((BAR_W + 2) * smoothEnergy);
        // The colour is chosen from the smoothed fraction, so it changes threshold only after the
        // bar has visibly crossed 0.6 or 0.3.
        int eColor = smoothEnergy > 0.6f ? 0xFF00CCFF
                   : smoothEnergy > 0.3f ? 0xFFFFAA00
                   : 0xFFFF2222;
        // A fill of zero pixels is skipped, so an empty bar adds no gradient or shimmer.
        if (eFill > 0) {
            // Bar fill with gradient
            g.m_280120_(x+1, y+1, x+1+eFill, y+BAR_H-1, 0, eColor, darken(eColor, 0.6f));
            // Inner shimmer line
            g.m_280509_(x+1, y+1, x+1+eFill, y+3, 0x35FFFFFF);
        }
        // Charge animation overlay — cyan flash when charging ki
        float chargeLevel = anim.getChargeLevel();
        // The charge overlay only appears once the handler's charge level exceeds 0.01.
        if (chargeLevel > 0.01f) {
            // Pulsing bright overlay on the energy bar
            float chargePulse = (float)(0.5 + Math.sin(anim.getChargePulse() * 4f) * 0.5);
            // Alpha is chargePulse × chargeLevel × 90, capped at 90 so the flash never hides the
            // fill.
            int chargeAlpha = Mth.m_14045_((int)(chargePulse * chargeLevel * 90), 0, 90);
            g.m_280509_(x, y, x + BAR_W + 4, y + BAR_H, (chargeAlpha << 24) | 0x00CCFF);
            // Bright edge glow at fill end
            if (eFill < BAR_W + 2) {
                // This 2px glow sits at x + eFill and is only added while the bar is short of its
                // 196px maximum.
                int glowAlpha = Mth.m_14045_((int)(chargePulse * 140), 0, 140);
                g.m_280509_(x + eFill, y + 1, x + eFill + 2, y + BAR_H - 1, (glowAlpha << 24) | 0xAAEEFF);
            }
        }
        // Top + bottom hairline
        g.m_280509_(x, y, x+BAR_W+4, y+1, 0xFF182038);
        g.m_280509_(x, y+BAR_H-1, x+BAR_W+4, y+BAR_H, 0xFF0A1020);
        // Advances by the 11px bar height plus a 6px gap before the health row.
        y += 17;

        // ── Health bar ────────────────────────────────────────────────────
        float hPct = Mth.m_14036_(mc.f_91074_.m_21223_() / mc.f_91074_.m_21233_(), 0f, 1f);
        // Health is smoothed the same way as energy but at 10% per frame, slightly slower.
        if (smoothHealth < 0) smoothHealth = hPct;
        smoothHealth += (hPct - smoothHealth) * 0.10f;

        g.m_280056_(mc.f_91062_, "§cHP", x + 2, y + 1, 0xFFFFFF, false);
        // Values are cast to int, so 7.5 of 20 health reads 7/20.
        String hv = (int)mc.f_91074_.m_21223_() + "§8/§7" + (int)mc.f_91074_.m_21233_();
        g.m_280056_(mc.f_91062_, hv, x + BAR_W - mc.f_91062_.m_92895_(hv) + 4, y + 1, 0x77EE77, false);
        y += 12;

        g.m_280509_(x, y, x+BAR_W+4, y+BAR_H, 0xFF040A04);
        int hFill = (int)((BAR_W + 2) * smoothHealth);
        // The colour uses the raw fraction, not the smoothed one; below 0.25 it blends red toward
        // orange with t oscillating between 0.2 and 1.0, from 0.25 to 0.5 it is amber, and above
        // 0.5 it is green.
        int hColor = hPct < 0.25f
                   ? blendColor(0xFFFF2222, 0xFFFF8800, (float)(0.6f + Math.sin(ticks * 0.18f) * 0.4f))
                   : hPct > 0.5f ? 0xFF33EE33 : 0xFFFFAA00;
        if (hFill > 0) {
            g.m_280120_(x+1, y+1, x+1+hFill, y+BAR_H-1, 0, hColor, darken(hColor, 0.6f));
            g.m_280509_(x+1, y+1, x+1+hFill, y+3, 0x35FFFFFF);
        }
        g.m_280509_(x, y, x+BAR_W+4, y+1, 0xFF122012);
        g.m_280509_(x, y+BAR_H-1, x+BAR_W+4, y+BAR_H, 0xFF0A140A);
    }

    // ═══════════════════════════════════════════════════════════════════════
    // TRANSFORM BANNER — fades in when an aura appears, fades out when stopped
    // ═══════════════════════════════════════════════════════════════════════
    private static void renderTransformBanner(GuiGraphics g, IWarriorData d, Minecraft mc) {
        // The banner runs every frame even at NONE, because the fade-out has to keep stepping
        // bannerAlpha down.
        Transformation tf = d.getCurrentTransformation();
        TransformAnimationHandler anim =
                TransformAnimationHandler.getInstance();

        // Fade out and skip drawing while the transform animation plays
        if (anim.isAnimating()) { bannerAlpha = Math.max(0f, bannerAlpha - 0.04f); return; }

        // Fading in takes 20 frames at +0.05 per frame; fading out takes 25 frames at -0.04.
        if (tf != Transformation.NONE) {
            shownTransform = tf;
            bannerAlpha = Math.min(1f, bannerAlpha + 0.05f);
        } else {
            bannerAlpha = Math.max(0f, bannerAlpha - 0.04f);
        }
        // Below 0.02 the banner would be nearly invisible, so it is skipped entirely.
        if (bannerAlpha < 0.02f) return;

        int W     = mc.m_91268_().m_85445_();
        int aColor= shownTransform.getAuraColor();
        // Splits the RGB colour into channels so the rings below can rebuild it under a different
        // alpha byte.
        int aR = (aColor>>16)&0xFF, aG = (aColor>>8)&0xFF, aB = aColor&0xFF;
        float pulse = (float) Math.sin(ticks * 0.07f);
        float aI    = anim.getAuraIntensity();

        int bannerW = 200, bannerH = 28;
        // Centres the 200px banner horizontally, 4px from the top.
        int bx = W/2 - bannerW/2, by = 4;
        int baseA = (int)(bannerAlpha * 220);

        // Glow rings around banner
        int glA = (int)(bannerAlpha * (30 + pulse * 10) * aI);
        // Three rings, widest first: ring i extends i·4 px sideways and i·2 px vertically with
        // alpha glA/i, so inner rings are brighter; Math.max guards against a negative glA when
        // pulse is low.
        for (int i = 3; i >= 1; i--) {
            g.m_280509_(bx-i*4, by-i*2, bx+bannerW+i*4, by+bannerH+i*2,
                   Math.max(0,glA/i)<<24 | aR<<16 | aG<<8 | aB);
        }
        // Banner base
        g.m_280509_(bx, by, bx+bannerW, by+bannerH, (int)(bannerAlpha*200)<<24 | 0x030310);
        // Aura color gradient
        g.m_280120_(bx, by, bx+bannerW, by+bannerH, 0,
                       (int)(bannerAlpha*80)<<24 | aColor, 0);
        // Top/bottom bright lines
        int lineA = Mth.m_14045_((int)(bannerAlpha * (180 + pulse * aI * 60)),0,255);
        // The top line uses the full line alpha; the bottom line and both side edges use half of
        // it.
        g.m_280509_(bx, by, bx+bannerW, by+2, lineA<<24 | aColor);
        g.m_280509_(bx, by+bannerH-1, bx+bannerW, by+bannerH, (lineA/2)<<24 | aColor);
        // Left/right edge
        g.m_280509_(bx,         by, bx+1,         by+bannerH, (lineA/2)<<24|aColor);
        g.m_280509_(bx+bannerW-1, by, bx+bannerW, by+bannerH, (lineA/2)<<24|aColor);

        // Transform name (centered)
        String name = "§l" + shownTransform.getDisplayName().toUpperCase();
        // The name alpha comes from baseA, which reaches 220 at full fade.
        g.m_280137_(mc.f_91062_, name, W/2, by+4, (baseA << 24) | aColor);
        // Multiplier and drain rate below name
        String sub = "§7×" + String.format("%.1f", shownTransform.getPowerMultiplier())
                   + "  §8•  §c" + shownTransform.getEnergyDrainRate() + "/s";
        // The subtitle always shows the drain value, even when it is zero, unlike the header's NO
        // DRAIN label.
        g.m_280137_(mc.f_91062_, sub, W/2, by+16, (int)(bannerAlpha*180)<<24 | 0xAAAAAA);
    }

    // ═══════════════════════════════════════════════════════════════════════
    // TRANSFORMATION INDICATOR — top-right corner, clean modern panel
    // ═══════════════════════════════════════════════════════════════════════
    private static void renderTransformIndicator(GuiGraphics g, IWarriorData d, Minecraft mc) {
        Transformation tf = d.getCurrentTransformation();
        int W = mc.m_91268_().m_85445_();
        // A muted 0x556677 stands in for the aura colour while no transformation is active.
        int aColor = tf != Transformation.NONE ? tf.getAuraColor() : 0x556677;
        int aR = (aColor >> 16) & 0xFF, aG = (aColor >> 8) & 0xFF, aB = aColor & 0xFF;
        float pulse = (float) Math.sin(ticks * 0.07f);
        float auraI = TransformAnimationHandler.getInstance().getAuraIntensity();

        int PW = 110, PH = 46;
        // Places the 110×46 panel PAD pixels from the right and top of the width read from
        // m_91268_().
        int px = W - PW - PAD, py = PAD;

        // Outer glow when transformed
        if (tf != Transformation.NONE) {
            // Alpha swings 18 ± 10·auraI; the two rings at i = 2 and i = 1 grow 3px sideways and
            // 2px vertically per step.
            int glA = (int)(18 + pulse * auraI * 10);
            for (int i = 2; i >= 1; i--) {
                g.m_280509_(px - i*3, py - i*2, px + PW + i*3, py + PH + i*2,
                       Math.max(0, glA/i) << 24 | aR << 16 | aG << 8 | aB);
            }
        }
        // Panel
        fillRounded(g, px, py, px + PW, py + PH, 0xD0040410);
        // Left color stripe
        int stripA = tf != Transformation.NONE ? Mth.m_14045_((int)(auraI*(140 + pulse*50)),60,255) : 60;
        // While transformed, the stripe alpha follows the aura and is clamped to 60..255;
        // otherwise it is fixed at 60.
        g.m_280509_(px, py, px + 2, py + PH, stripA << 24 | aColor);
        g.m_280509_(px, py, px + PW, py + 1, (stripA/2) << 24 | aColor);   // top line

        // Label
        g.m_280056_(mc.f_91062_, "§8FORM", px + 6, py + 5, 0x445566, false);

        // Transform name — bright glowing when active
        String formName = tf.getDisplayName().toUpperCase();
        // When transformed, the name alpha pulses within 100..255 over the aura colour; otherwise
        // a fixed translucent grey is used.
        int nameColor = tf != Transformation.NONE
            ? Mth.m_14045_((int)(180 + pulse * auraI * 60), 100, 255)<<24 | aColor
            : 0xBB556677;
        g.m_280056_(mc.f_91062_, "§l" + formName, px + 6, py + 16, nameColor, false);

        // Power multiplier label
        String multStr = "×" + String.format("%.1f", tf.getPowerMultiplier());
        // Alpha is baked into these constants, so the multiplier is dimmer at NONE.
        int multColor = tf != Transformation.NONE ? 0xAACCCCCC : 0x66445566;
        g.m_280056_(mc.f_91062_, multStr, px + 6, py + 29, multColor, false);

        // Drain rate on right
        if (tf != Transformation.NONE && tf.getEnergyDrainRate() > 0) {
            // drainStr is measured without its §c prefix but drawn with it, so the formatting code
            // doesn't shift the position.
            String drainStr = "-" + tf.getEnergyDrainRate() + "/s";
            g.m_280056_(mc.f_91062_, "§c"+drainStr, px + PW - mc.f_91062_.m_92895_(drainStr) - 4, py + 29, 0xBBFF4444, false);
        }
    }

    // ═══════════════════════════════════════════════════════════════════════
    // SKILL HOTBAR — bottom-left, modern large cards
    // ═══════════════════════════════════════════════════════════════════════
    private static void renderSkillsHotbar(GuiGraphics g, IWarriorData d) {
        Minecraft mc = Minecraft.m_91087_();
        String[] eq = d.getEquippedAbilities();
        // A null array draws no cards at all.
        if (eq == null) return;

        int SW = 56, SH = 56, GAP = 4;
        int x  = PAD;
        // The card row's top edge sits 56 + 8 pixels above the value of m_85446_().
        int y  = mc.m_91268_().m_85446_() - SH - 8;
        String[] keys = {"Z","X","C","V"};

        // At most four slots are drawn, matching the four key hints; a shorter array draws fewer.
        for (int i = 0; i < 4 && i < eq.length; i++) {
            String id = eq[i];
            int sx = x + i*(SW+GAP);

            // A null or empty id, or an id that AbilityRegistry.get returns null for, falls
            // through to the empty-slot look.
            Ability ab = (id != null && !id.isEmpty()) ? AbilityRegistry.get(id) : null;
            int abC = ab != null ? abilColor(ab) : 0x333344;
            // The cooldown is only queried for a non-empty id.
            boolean cd = id != null && !id.isEmpty() && d.isOnCooldown(id);

            // Card: dark background
            g.m_280509_(sx, y, sx+SW, y+SH, 0xCC030310);
            // Top color bar
            g.m_280509_(sx, y, sx+SW, y+3, 0xC8000000 | abC);
            // Thin 1px outline
            g.m_280509_(sx,      y,      sx+SW,   y+1,    0xFF141424);
            g.m_280509_(sx,      y+SH-1, sx+SW,   y+SH,   0xFF0A0A14);
            g.m_280509_(sx,      y,      sx+1,    y+SH,   0xFF141424);
            g.m_280509_(sx+SW-1, y,      sx+SW,   y+SH,   0xFF0A0A14);

            // Key hint
            g.m_280056_(mc.f_91062_, "§8"+keys[i], sx+3, y+4, 0x777788, false);

            if (ab != null) {
                // Ability name
                String nm = ab.getName();
                // Names longer than 7 characters keep 6 plus an ellipsis, so "Kamehameha" shows as
                // "Kameha…".
                if (nm.length() > 7) nm = nm.substring(0,6)+"…";
                g.m_280056_(mc.f_91062_, nm, sx+3, y+17, 0xDDDDDD, false);
                // Energy cost
                if (ab.getEnergyCost() > 0) {
                    String cost = "§b" + (int)ab.getEnergyCost();
                    g.m_280056_(mc.f_91062_, cost, sx+3, y+29, 0x44AADD, false);
                }
                // Cooldown overlay
                if (cd) {
                    int cdt = d.getCooldownRemaining(id);
                    // Remaining cooldown is scaled against 100 and capped at 1; 50 remaining gives
                    // 0.5 and a sweep of 26 of the 52 usable pixels.
                    float cdPct = Math.min(cdt / 100f, 1f);
                    int sweepH = (int)((SH - 4) * cdPct);
                    // Semi-transparent sweep
                    g.m_280509_(sx+1, y+SH-sweepH, sx+SW-1, y+SH-1, 0xAA000000);
                    // Number
                    g.m_280056_(mc.f_91062_, "§c" + cdt/20 + "s", sx+3, y+42, 0xFF4444, false);
                } else {
                    // Ready shimmer (subtle pulse over the card)
                    float glow = (float)(0.7f + Math.sin(ticks*0.07f + i*1.1f)*0.3f);
                    // glow runs 0.4..1.0, giving alpha 8..22; the i·1.1 phase offset keeps the
                    // cards from pulsing in unison.
                    int gA = (int)(glow * 22);
                    g.m_280509_(sx+1, y+4, sx+SW-1, y+SH-1, (gA<<24) | abC);
                }
            } else {
                // Empty slot
                g.m_280509_(sx+1, y+4, sx+SW-1, y+SH-1, 0x12FFFFFF);
                // An em dash marks the empty slot; it is placed at the card's horizontal centre x.
                g.m_280137_(mc.f_91062_, "§8—", sx+SW/2, y+SH/2-4, 0x333344);
            }
        }
    }

    // ═══════════════════════════════════════════════════════════════════════
    // HELPERS
    // ═══════════════════════════════════════════════════════════════════════

    /** Fill with rounded-corner approximation (1px cut on each corner) */
    private static void fillRounded(GuiGraphics g, int x1, int y1, int x2, int y2, int c) {
        // Two overlapping rectangles, one inset horizontally and one vertically, leave each corner
        // pixel uncovered.
        g.m_280509_(x1+1, y1, x2-1, y2, c);
        g.m_280509_(x1, y1+1, x2, y2-1, c);
    }

    private static int abilColor(Ability ab) {
        // A null ability or type yields white; otherwise each type listed in the switch maps to a
        // fixed RGB colour without alpha.
        if (ab == null || ab.getType()==null) return 0xFFFFFF;
        return switch (ab.getType()) {
            case BLAST      -> 0xFFEE00;
            case BEAM       -> 0x00EEFF;
            case EXPLOSIVE  -> 0xFF7700;
            case BUFF       -> 0x00FF99;
            case MOVEMENT   -> 0xFF33FF;
            case ULTIMATE   -> 0xFFCC00;
            case PASSIVE    -> 0x8899FF;
        };
    }

    private static int darken(int c, float f) {
        // Keeps alpha and scales each colour channel with truncation; 0xFF00CCFF at 0.6 becomes
        // 0xFF007A99.
        int a=(c>>24)&0xFF, r=(int)(((c>>16)&0xFF)*f), g=(int)(((c>>8)&0xFF)*f), b=(int)((c&0xFF)*f);
        return a<<24|r<<16|g<<8|b;
    }

    private static int blendColor(int c1, int c2, float t) {
        // Interpolates each of the four channels separately, so the alpha also blends between the
        // two colours.
        return lerp((c1>>24)&0xFF,(c2>>24)&0xFF,t)<<24|lerp((c1>>16)&0xFF,(c2>>16)&0xFF,t)<<16
             |lerp((c1>>8)&0xFF,(c2>>8)&0xFF,t)<<8|lerp(c1&0xFF,c2&0xFF,t);
    }

    /**
     * The cast truncates toward zero, so lerp(0, 255, 0.5f) gives 127.
     */
    private static int lerp(int a, int b, float t) { return (int)(a+(b-a)*t); }
    private static String fmtInt(double v) {
        // Truncates to long first; 1500 gives "1.5K", 2345678 gives "2.3M" and 999 stays "999",
        // with the decimal separator following the default locale.
        long l = (long)v;
        if (l>=1_000_000) return String.format("%.1fM", l/1_000_000.0);
        if (l>=1_000)     return String.format("%.1fK", l/1_000.0);
        return String.valueOf(l);
    }
}
