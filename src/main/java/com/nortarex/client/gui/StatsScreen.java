/*
 * Each frame the render method advances a time counter and a slide-in progress value, looks up the
 * local player's warrior data and, if it is present, draws a panel tinted by the current form's
 * aura color. The panel shows the power level, the form, a ki bar, five attribute bars, a flight
 * marker and an ability count. drawBar and drawStat draw the bars, formatNum shortens large
 * numbers and darken makes each attribute bar's second gradient color. The m_7856_ override resets
 * the slide-in so each opening replays it, and the key handler closes the screen on H, ESC or the
 * stats binding.
 */
package com.nortarex.client.gui;

import com.nortarex.capability.WarriorDataProvider;
import com.nortarex.client.ModKeybindings;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

/**
 * StatsScreen — closed with H, ESC or the stats keybinding.
 *
 * Visual style:
 *   • Frosted dark glass panel with aura-tinted border and outer glow
 *   • Top header strip tinted with the current form's aura color
 *   • Gradient-filled stat bars with animated fill
 *   • Eased entry slide-in animation
 *   • Pulsing aura border synced to time
 */
public class StatsScreen extends Screen {

    /**
     * Panel size in pixels; the slide-in offset, bar widths and centered text positions are all
     * derived from W, so changing it moves the whole layout.
     */
    private static final int W = 220;
    private static final int H = 268;

    private float t       = 0.0f;
    /**
     * slideIn is reset in m_7856_ and only ever grows, capped at 1 in the render method.
     */
    private float slideIn = 0.0f;  // 0→1 eased open animation

    public StatsScreen() {
        super(Component.m_237115_("gui.nortarex.stats"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Resetting here replays the slide-in each time the screen is set up, not only on first
        // construction.
        slideIn = 0.0f;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        t       += pt;
        // Progress grows by 0.08 per unit of pt, so it reaches 1 after about 12.5 units of
        // accumulated pt.
        slideIn  = Math.min(1.0f, slideIn + pt * 0.08f);
        // Quadratic ease-out: slideIn 0.5 gives ease 0.75, so motion is fast at first and slows
        // near the end.
        float ease = 1.0f - (1.0f - slideIn) * (1.0f - slideIn);

        Minecraft mc = Minecraft.m_91087_();
        // With no player nothing is drawn and super is not called, though t and slideIn have
        // already advanced.
        if (mc.f_91074_ == null) return;

        // Starts a full panel width to the left and moves to 0; at ease 0.75, (int)(0.25 * -220)
        // gives -55.
        int slideOffset = (int)((1.0f - ease) * -W);
        int cx = (f_96543_ - W) / 2 + slideOffset;
        int cy = (f_96544_ - H) / 2;

        float pulse = (float) Math.sin(t * 0.065f);

        // Every panel element is drawn only when the player has warrior data, so without it only
        // the super call's output appears.
        WarriorDataProvider.get(mc.f_91074_).ifPresent(data -> {
            int   aColor = data.getCurrentTransformation().getAuraColor();
            int   aR = (aColor >> 16) & 0xFF;
            int   aG = (aColor >> 8)  & 0xFF;
            int   aB =  aColor        & 0xFF;

            // ── Outer aura glow ───────────────────────────────────────────
            int gA = (int)(20 + pulse * 8);
            // Layers go from outermost (e = 16) inward, each with higher alpha; with pulse at 1,
            // gA is 28 and the alphas are 16, 19, 22 and 25, so the glow is strongest near the
            // panel.
            for (int i = 4; i >= 1; i--) {
                int e  = i * 4;
                int ga = Math.max(0, gA - i * 3);
                g.m_280509_(cx - e, cy - e, cx + W + e, cy + H + e,
                        (ga << 24) | (aR << 16) | (aG << 8) | aB);
            }

            // ── Panel body ────────────────────────────────────────────────
            g.m_280509_(cx, cy, cx + W, cy + H, 0xF2060610);

            // ── Header strip ──────────────────────────────────────────────
            g.m_280120_(cx, cy, cx + W, cy + 38, 0,
                    0xA0000000 | ((aR/4) << 16) | ((aG/4) << 8) | (aB/4),
                    0);

            // ── Top accent line ───────────────────────────────────────────
            int lineA = (int)(190 + pulse * 55);
            // The sine keeps the raw value between 135 and 245, and it must fit one byte before
            // being shifted into the alpha position.
            lineA = Mth.m_14045_(lineA, 0, 255);
            g.m_280509_(cx, cy, cx + W, cy + 2, (lineA << 24) | aColor);

            // ── Border ────────────────────────────────────────────────────
            g.m_280509_(cx,       cy,       cx + 1,     cy + H,     0x46000000 | aColor);
            // The right and bottom edges are drawn one pixel inside the panel so they stay within
            // its W by H area.
            g.m_280509_(cx + W-1, cy,       cx + W,     cy + H,     0x46000000 | aColor);
            g.m_280509_(cx,       cy + H-1, cx + W,     cy + H,     0x46000000 | aColor);

            // ── Title ─────────────────────────────────────────────────────
            g.m_280137_(f_96547_, "§l⚔ WARRIOR STATS",
                    cx + W / 2, cy + 8, aColor | 0xFF000000);
            g.m_280509_(cx + 10, cy + 21, cx + W - 10, cy + 22,
                    0x32000000 | aColor);

            // ── Sections ─────────────────────────────────────────────────
            int x  = cx + 12;
            // y is a running cursor; each section adds its own height, so inserting a row means
            // shifting every step below it.
            int y  = cy + 27;
            int lh = 13;

            // Power Level
            g.m_280056_(f_96547_, "§8⚡ POWER LEVEL", x, y, 0x666677, false);
            y += lh - 2;
            g.m_280056_(f_96547_, "§b" + formatNum(data.getPowerLevel()), x + 8, y, 0x00FFFF, false);
            y += lh + 5;

            // Current Form
            g.m_280056_(f_96547_, "§8✦ CURRENT FORM", x, y, 0x666677, false);
            y += lh - 2;
            int fColor = data.getCurrentTransformation().getAuraColor() | 0xFF000000;
            g.m_280056_(f_96547_, "§f" + data.getCurrentTransformation().getDisplayName(),
                    x + 8, y, fColor, false);
            y += lh + 5;

            // Ki Energy bar
            g.m_280056_(f_96547_, "§8❈ KI ENERGY", x, y, 0x666677, false);
            y += lh;
            // Energy is turned into a 0..1 fraction and multiplied by ease so the bar fills in
            // step with the slide-in.
            float ep = Mth.m_14036_(data.getCurrentEnergy() / data.getMaxEnergy(), 0f, 1f);
            drawBar(g, x, y, W - 24, 8, ep * ease, 0xFF00CCFF, 0xFF003366);
            y += 14;

            // Divider
            g.m_280509_(cx + 8, y, cx + W - 8, y + 1, 0x23FFFFFF);
            g.m_280137_(f_96547_, "§8— ATTRIBUTES —", cx + W / 2, y + 4, 0x444455);
            y += 16;

            // Each attribute row advances 17 pixels and the last advances 21 to leave room before
            // the second divider.
            drawStat(g, "§cSTR", x, y, data.getStrength(),  0xFF5555, t); y += lh + 4;
            drawStat(g, "§9DEF", x, y, data.getDefense(),   0x3377FF, t); y += lh + 4;
            drawStat(g, "§aSPD", x, y, data.getSpeed(),     0x33FF77, t); y += lh + 4;
            drawStat(g, "§6END", x, y, data.getEndurance(), 0xFFAA00, t); y += lh + 4;
            drawStat(g, "§5MND", x, y, data.getMind(),      0xAA33FF, t); y += lh + 8;

            // Divider 2
            g.m_280509_(cx + 8, y, cx + W - 8, y + 1, 0x23FFFFFF);
            y += 7;

            // Flight badge
            String flightStr = data.hasUnlockedFlight() ? "§a✔ Flight" : "§c✘ Flight";
            g.m_280056_(f_96547_, flightStr, x, y, 0xFFFFFF, false);
            // The ability count sits at a fixed 95-pixel offset from the flight text rather than
            // being measured from it.
            g.m_280056_(f_96547_,
                    "§7" + data.getUnlockedAbilities().size() + " abilities",
                    x + 95, y, 0x888888, false);

            // Footer
            g.m_280137_(f_96547_, "§8H / ESC  to close",
                    cx + W / 2, cy + H - 10, 0x333344);
        });

        // Called after the panel so anything drawn by the base class appears over it.
        super.m_88315_(g, mx, my, pt);
    }

    // ── Helpers ───────────────────────────────────────────────────────────

    private void drawBar(GuiGraphics g, int x, int y, int w, int h,
                         float p, int c1, int c2) {
        // Background first, then fill, then top and bottom edge lines over it; the fill is inset
        // one pixel, so a full bar 196 wide fills 194.
        g.m_280509_(x, y, x + w, y + h, 0xFF06060E);
        int fw = (int)((w - 2) * p);
        // A zero width skips the gradient and shimmer so an empty bar shows only its background
        // and edges.
        if (fw > 0) {
            g.m_280120_(x + 1, y + 1, x + 1 + fw, y + h - 1, 0, c1, c2);
            g.m_280509_(x + 1, y + 1, x + 1 + fw, y + 3,
                    0x35FFFFFF);  // shimmer
        }
        g.m_280509_(x, y, x + w, y + 1, 0xFF1A2840);
        g.m_280509_(x, y + h - 1, x + w, y + h, 0xFF0A1020);
    }

    private void drawStat(GuiGraphics g, String label, int x, int y,
                          int value, int barColor, float animT) {
        g.m_280056_(f_96547_, label, x, y, 0xFFFFFF, false);
        g.m_280056_(f_96547_, String.valueOf(value), x + 40, y, 0xCCCCCC, false);

        int bw  = 104;
        int bx  = x + 60;
        // Values are scaled against 500, so 250 fills half the bar.
        float pct = Mth.m_14036_(value / 500.0f, 0f, 1f);
        // Fill grows with t until t reaches 18; for value 250 at t 9 this gives 0.25, and fw =
        // (int)(104 * 0.25) = 26.
        float animPct = Mth.m_14036_(animT / 18.0f, 0f, 1f) * pct;

        g.m_280509_(bx, y + 3, bx + bw, y + 9, 0xFF06060E);
        int fw = (int)(bw * animPct);
        if (fw > 0) {
            g.m_280120_(bx, y + 3, bx + fw, y + 9, 0,
                    barColor | 0xFF000000,
                    darken(barColor | 0xFF000000, 0.55f));
            g.m_280509_(bx, y + 3, bx + fw, y + 5,
                    0x25FFFFFF);  // shimmer
        }
    }

    private String formatNum(long n) {
        // Thresholds go from largest to smallest so each number takes the biggest fitting suffix:
        // 1_234_567 gives "1.23M", 1_500 gives "1.5K", 999 stays "999".
        if (n >= 1_000_000_000L) return String.format("%.2fB", n / 1_000_000_000.0);
        if (n >= 1_000_000L)     return String.format("%.2fM", n / 1_000_000.0);
        if (n >= 1_000L)         return String.format("%.1fK", n / 1_000.0);
        return String.valueOf(n);
    }

    /**
     * Scales each color channel by factor and keeps alpha; 0xFFFF5555 at 0.55 gives 0xFF8C2E2E,
     * since 255 becomes 140 and 85 becomes 46.
     */
    private int darken(int color, float factor) {
        int a = (color >> 24) & 0xFF;
        int r = (int)(((color >> 16) & 0xFF) * factor);
        int gr= (int)(((color >> 8)  & 0xFF) * factor);
        int b = (int)(( color        & 0xFF) * factor);
        return (a << 24) | (r << 16) | (gr << 8) | b;
    }

    @Override public boolean m_7043_() { return false; }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        if (key == GLFW.GLFW_KEY_H
            || key == GLFW.GLFW_KEY_ESCAPE
            || ModKeybindings.KEY_OPEN_STATS.m_90832_(key, scan)) {
            m_7379_();
            return true;
        }
        return super.m_7933_(key, scan, mods);
    }
}
