/*
 * Builds a menu of every Transformation value with one button each, and sends a TransformPacket to
 * the server when an allowed button is clicked. On setup it copies the player's current form and
 * power level into fields, counts the rows, sizes the panel from that count and adds the buttons,
 * which are marked active, available or locked against the copied power. The render method reads
 * the same copied fields to draw a pulsing aura-colored frame and the header text, then lets the
 * base class draw the buttons. Because power and form are copied only during setup, the display
 * stays fixed until setup runs again.
 */
package com.nortarex.client.gui;

import com.nortarex.capability.WarriorDataProvider;
import com.nortarex.network.PacketHandler;
import com.nortarex.network.TransformPacket;
import com.nortarex.transformation.Transformation;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

/**
 * TransformationScreen — closed with G or ESC.
 *
 * Visual style:
 *   • Dark glass panel with aura-tinted glow border (pulsing)
 *   • Locked transformations shown as disabled buttons with the missing power
 *   • Scale-in entry animation
 */
public class TransformationScreen extends Screen {

    private static final int GUI_W    = 320;
    private static final int BTN_H    = 28;
    private static final int BTN_SPACE = 5;

    private Transformation current  = Transformation.NONE;
    private long           power    = 0;
    /**
     * total feeds guiH, so it must be counted before the panel height and button positions are
     * worked out.
     */
    private int            total    = 0; // button count, NONE included
    private float          t        = 0f;
    private float          openAnim = 0f;
    private int            hovered  = -1;

    public TransformationScreen() {
        super(Component.m_237115_("gui.nortarex.transformation"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.m_169413_();
        // Restarts the entry animation each time the screen is set up.
        openAnim = 0f;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            WarriorDataProvider.get(mc.f_91074_).ifPresent(d -> {
                // These copies are the only source of form and power for both the button labels
                // and the header, so both show values from setup time.
                current = d.getCurrentTransformation();
                power   = d.getPowerLevel();
            });
        }

        // Count buttons for dynamic GUI height
        total = 1; // NONE always shown
        for (Transformation tf : Transformation.values())
            if (tf != Transformation.NONE) total++;

        int guiH = guiH();
        int cx   = (f_96543_ - GUI_W) / 2;
        // The top edge is kept at least 8 pixels down even when the panel is taller than the
        // screen.
        int cy   = Math.max(8, (f_96544_ - guiH) / 2);
        int by   = cy + 62;

        // NONE button
        addBtn(cx + 14, by, Transformation.NONE, true, 0);
        by += BTN_H + BTN_SPACE;

        // Remaining transformations — locked ones are added as inactive buttons
        int idx = 1;
        for (Transformation tf : Transformation.values()) {
            if (tf == Transformation.NONE) continue;
            // A form is available when the copied power meets its requirement; idx counts rows
            // after the NONE row.
            addBtn(cx + 14, by, tf, power >= tf.getPowerRequirement(), idx++);
            by += BTN_H + BTN_SPACE;
        }
    }

    private int guiH() {
        // Header area plus one 33-pixel row per button plus a bottom margin; with 5 buttons this
        // is 74 + 165 + 14 = 253.
        return 74 + total * (BTN_H + BTN_SPACE) + 14;
    }

    private void addBtn(int x, int y, Transformation tf, boolean unlocked, int row) {
        boolean active = current == tf;
        String label;

        // The current form is checked first, so it gets the highlighted label even if the copied
        // power is below its requirement.
        if (active) {
            label = "§l▶  " + tf.getDisplayName().toUpperCase()
                + "  §7[§a×" + fmt(tf.getPowerMultiplier()) + "§7]"
                + "  §a◀";
        } else if (!unlocked) {
            // The shortfall is requirement minus copied power; a requirement of 5000 with power
            // 1200 shows "Need 3.8K more".
            label = "§8" + tf.getDisplayName()
                + " §7—  §cNeed " + fmtNum(tf.getPowerRequirement() - power) + " more";
        } else {
            label = tf.getDisplayName() + "  §7[§f×" + fmt(tf.getPowerMultiplier()) + "§7]";
        }

        Button btn = Button.m_253074_(Component.m_237113_(label), b -> {
            // Clicks only send the packet and close for available forms or NONE, matching the
            // value given to f_93623_ below.
            if (unlocked || tf == Transformation.NONE) {
                PacketHandler.sendToServer(new TransformPacket(tf));
                this.m_7379_();
            }
        })
        .m_252987_(x, y, GUI_W - 28, BTN_H)
        .m_253136_();

        btn.f_93623_ = unlocked;
        this.m_142416_(btn);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        t        += pt;
        openAnim  = Math.min(1f, openAnim + pt * 0.09f);
        // Cubic ease-out of openAnim, which grows by 0.09 per unit of pt and is capped at 1.
        float ease = 1f - (float) Math.pow(1 - openAnim, 3);

        int guiH = guiH();
        int cx   = (f_96543_ - GUI_W) / 2;
        int cy   = Math.max(8, (f_96544_ - guiH) / 2);

        float scale = 0.85f + ease * 0.15f;
        int sW = (int)(GUI_W  * scale);
        int sH = (int)(guiH * scale);
        int ox = cx + (GUI_W  - sW) / 2;
        int oy = cy + (guiH - sH) / 2;

        int aColor = current.getAuraColor();
        int aR = (aColor >> 16) & 0xFF;
        int aG = (aColor >> 8)  & 0xFF;
        int aB =  aColor        & 0xFF;

        // ── Outer glow ────────────────────────────────────────────────────
        float pulse = (float) Math.sin(t * 0.065f);
        // With pulse from -1 to 1, gA runs from 16 to 40, and each of the five layers loses 4
        // alpha per step outward, never dropping below zero.
        int   gA    = (int)(28 + pulse * 12);
        for (int i = 5; i >= 1; i--) {
            int e = i * 4; int ga = Math.max(0, gA - i * 4);
            g.m_280509_(cx - e, cy - e, cx + GUI_W + e, cy + guiH + e,
                (ga << 24) | (aR << 16) | (aG << 8) | aB);
        }

        // ── Panel ──────────────────────────────────────────────────────────
        g.m_280509_(cx, cy, cx + GUI_W, cy + guiH, 0xF2050510);
        int hdr = 56;
        g.m_280120_(cx, cy, cx + GUI_W, cy + hdr, 0,
            0xB4000000 | ((aR/5) << 16) | ((aG/5) << 8) | (aB/5), 0);

        // Pulsing top line
        int ta = Mth.m_14045_((int)(185 + pulse * 55), 0, 255);
        g.m_280509_(cx, cy, cx + GUI_W, cy + 2, (ta << 24) | aColor);
        g.m_280509_(cx, cy + hdr - 1, cx + GUI_W, cy + hdr,
            0x3C000000 | aColor);

        // Border
        g.m_280509_(cx,           cy,            cx+1,        cy+guiH,       0x5A000000|aColor);
        g.m_280509_(cx+GUI_W-1,   cy,            cx+GUI_W,    cy+guiH,       0x5A000000|aColor);
        g.m_280509_(cx,           cy+guiH-1,     cx+GUI_W,    cy+guiH,       0x5A000000|aColor);

        // ── Header text ───────────────────────────────────────────────────
        g.m_280137_(f_96547_, "§l✦ TRANSFORMATIONS ✦",
            cx + GUI_W / 2, cy + 8, aColor | 0xFF000000);
        g.m_280137_(f_96547_,
            "§7" + current.getDisplayName()
            + "   §8•   §e⚡ " + fmtNum(power),
            cx + GUI_W / 2, cy + 24, 0xAAAAAA);
        g.m_280137_(f_96547_,
            "§8×" + fmt(current.getPowerMultiplier()) + " power"
            + "   §8•   §8drain: §c" + current.getEnergyDrainRate() + "/s",
            cx + GUI_W / 2, cy + 40, 0x555566);

        // The base class draws the added buttons here, over the panel drawn above.
        super.m_88315_(g, mx, my, pt);

        // Footer
        g.m_280137_(f_96547_, "§8ESC to close",
            cx + GUI_W / 2, cy + guiH - 10, 0x333344);
    }

    /**
     * One decimal place, so a multiplier of 1.5 shows as "1.5".
     */
    private String fmt(float f) { return String.format("%.1f", f); }

    /**
     * Same thresholds as in StatsScreen but one decimal for every suffix, so 1_234_567 gives
     * "1.2M".
     */
    private String fmtNum(long n) {
        if (n >= 1_000_000_000L) return String.format("%.1fB", n / 1_000_000_000.0);
        if (n >= 1_000_000L)     return String.format("%.1fM", n / 1_000_000.0);
        if (n >= 1_000L)         return String.format("%.1fK", n / 1_000.0);
        return String.valueOf(n);
    }

    @Override public boolean m_7043_() { return false; }

    @Override
    public boolean m_7933_(int key, int scan, int mods) {
        // Either key closes the screen and consumes the event; other keys go to the base handler.
        if (key == GLFW.GLFW_KEY_ESCAPE || key == GLFW.GLFW_KEY_G) {
            m_7379_(); return true;
        }
        return super.m_7933_(key, scan, mods);
    }
}
