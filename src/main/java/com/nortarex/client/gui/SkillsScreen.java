/*
 * Shows the player's equipped abilities as four keyed hotbar slots above a scrollable four-column
 * grid of unlocked abilities, and lets clicks equip or clear slots. Initialisation copies the
 * unlocked list and the equipped array from the player's WarriorDataProvider data. Rendering then
 * draws the animated panel, the hotbar and the grid, followed by a tooltip that the grid pass
 * picks for the current frame. Each equip or clear sends an EquipAbilityPacket to the server,
 * updates the local data and rereads the hotbar from it.
 */
package com.nortarex.client.gui;

import com.nortarex.ability.Ability;
import com.nortarex.ability.AbilityRegistry;
import com.nortarex.capability.WarriorDataProvider;
import com.nortarex.network.EquipAbilityPacket;
import com.nortarex.network.PacketHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

/**
 * SkillsScreen — ability manager.
 *
 * Layout:
 *   • Hotbar strip at top showing the 4 equipped slots (Z X C V)
 *   • Selected slot highlights with animated border
 *   • Unlocked abilities grid below — click to equip to selected slot
 *   • Hover tooltip shows full ability details
 *   • Equipped abilities show a green ✔ badge
 */
public class SkillsScreen extends Screen {

    // ── Layout constants ──────────────────────────────────────────────
    private static final int GUI_W      = 420;
    private static final int GUI_H      = 340;
    /**
     * A card column step is CARD_W + CARD_GAP = 94 pixels, so four columns from the grid's
     * 25-pixel inset span 25 + 3*94 + 88 = 395 of the 420-pixel panel.
     */
    private static final int CARD_W     = 88;
    private static final int CARD_H     = 72;
    private static final int CARD_GAP   = 6;
    private static final int CARDS_PER_ROW = 4;

    // Hotbar slot dimensions
    private static final int SLOT_W     = 82;
    /**
     * A slot step is SLOT_W + SLOT_GAP = 88 pixels; the render and click code both use this step,
     * so they must change together.
     */
    private static final int SLOT_H     = 60;
    private static final int SLOT_GAP   = 6;

    /**
     * Indexed by slot 0–3; used only for the slot labels, the status line and the equip message,
     * not for key handling here.
     */
    private static final String[] HOTBAR_KEYS = {"Z", "X", "C", "V"};

    // ── State ─────────────────────────────────────────────────────────
    private List<String>      unlocked   = new ArrayList<>();
    /**
     * Holds whatever array the player data returns, without copying it here; entries are ability
     * ids, and null or empty marks an empty slot.
     */
    private String[]          hotbar     = new String[4];
    /**
     * -1 means no slot is selected; otherwise 0–3, which the header text and the grid clicks use
     * as the equip target.
     */
    private int               selectedSlot = -1;        // which hotbar slot is "active"
    private String            hoveredCard  = null;
    /**
     * Cleared and reset by renderAbilityGrid on every frame and read right after it in render, so
     * it only ever names the card under the mouse in that frame.
     */
    private Ability           tooltip      = null;
    /**
     * Grows by the partial tick each frame and drives the sine pulses of the borders and strips.
     */
    private float             t            = 0f;
    /**
     * Opening progress from 0 to 1, reset on each init so the zoom-in plays again.
     */
    private float             openAnim     = 0f;
    /**
     * Counted in rows, not cards; the first visible card index is scrollOffset * CARDS_PER_ROW.
     */
    private int               scrollOffset = 0;        // grid scroll
    /**
     * Two rows of four give at most eight cards on screen at once.
     */
    private static final int  VISIBLE_ROWS = 2;        // rows shown without scrolling

    public SkillsScreen() {
        super(Component.m_237115_("gui.nortarex.skills"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        m_169413_();
        // Animation and scroll restart every time the screen is initialised.
        openAnim     = 0f;
        scrollOffset = 0;
        Minecraft mc = Minecraft.m_91087_();
        // Without a local player the previous lists stay, which at first are an empty list and
        // four empty slots.
        if (mc.f_91074_ != null) {
            WarriorDataProvider.get(mc.f_91074_).ifPresent(d -> {
                unlocked = new ArrayList<>(d.getUnlockedAbilities());
                String[] eq = d.getEquippedAbilities();
                // Arrays shorter than four are replaced, because every other method indexes slots
                // 0–3 directly.
                hotbar   = (eq != null && eq.length >= 4) ? eq : new String[4];
            });
        }
    }

    // ── Helpers ───────────────────────────────────────────────────────
    private int guiX()    { return (this.f_96543_ - GUI_W) / 2; }
    private int guiY()    { return (this.f_96544_ - GUI_H) / 2; }
    private int hotbarY() { return guiY() + 42; }
    private int gridY()   { return hotbarY() + SLOT_H + 18; }

    // ── Render ────────────────────────────────────────────────────────
    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        t += pt;
        // Rises by 0.09 per tick, so the opening finishes after about 11 ticks.
        openAnim = Math.min(1f, openAnim + pt * 0.09f);
        // Cubic ease-out: openAnim 0.5 gives 1 - 0.5³ = 0.875, so most of the motion happens
        // early.
        float ease = 1f - (float)Math.pow(1f - openAnim, 3f);

        // The backdrop's alpha fades in with the ease, up to 0x88 when fully open.
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, (int)(ease * 0x88) << 24);

        int gx = guiX(), gy = guiY();
        // The panel grows from 88% to full size; at ease 0, dw = (int)(420 * 0.12 / 2) = 25 and dh
        // = 20, so a 370×300 panel is centred in the 420×340 area.
        float scale = 0.88f + ease * 0.12f;
        int dw = (int)(GUI_W * (1f - scale) / 2);
        int dh = (int)(GUI_H * (1f - scale) / 2);
        int px = gx + dw, py = gy + dh;
        int pw = GUI_W - dw * 2, ph = GUI_H - dh * 2;

        // Outer glow
        float pulse = (float)Math.sin(t * 0.07f);
        // The accent turns purple once a slot is selected, which tints the glow, header and
        // borders.
        int accentColor = selectedSlot >= 0 ? 0x9400D3 : 0x4444AA;
        int aR = (accentColor >> 16) & 0xFF, aG = (accentColor >> 8) & 0xFF, aB = accentColor & 0xFF;
        // glA swings between 14 and 30; the loop draws five rectangles stepping 4 pixels outward,
        // each 3 alpha lower than the one inside it, floored at 0.
        int glA = (int)(22 + pulse * 8);
        for (int i = 5; i >= 1; i--)
            g.m_280509_(px - i*4, py - i*4, px + pw + i*4, py + ph + i*4,
                Math.max(0, glA - i*3) << 24 | aR << 16 | aG << 8 | aB);

        // Panel body
        g.m_280509_(px, py, px + pw, py + ph, 0xF2030310);
        // Header
        g.m_280120_(px, py, px + pw, py + 36, 0, 0xA0000000 | (aR/5 << 16) | (aG/5 << 8) | (aB/5), 0);

        int topA = (int)(180 + pulse * 55);
        // The pulse keeps topA within 125–235; the clamp guards the alpha byte should the
        // constants change.
        topA = Mth.m_14045_(topA, 0, 255);
        g.m_280509_(px, py, px + pw, py + 2, (topA << 24) | accentColor);
        g.m_280509_(px, py, px + 1, py + ph, 0x50000000 | accentColor);
        g.m_280509_(px+pw-1, py, px+pw, py+ph, 0x50000000 | accentColor);
        g.m_280509_(px, py+ph-1, px+pw, py+ph, 0x50000000 | accentColor);

        // Title
        g.m_280137_(this.f_96547_, "§d§l✦ ABILITY SKILLS ✦", px + pw/2, py + 7, 0xFF99FF);
        g.m_280137_(this.f_96547_,
            selectedSlot >= 0 ? "§aSlot §e" + HOTBAR_KEYS[selectedSlot] + " §aselected — click an ability to equip" : "§7Select a hotbar slot, then click an ability to equip",
            px + pw/2, py + 20, 0x888888);

        // Thin separator
        g.m_280509_(px + 10, py + 32, px + pw - 10, py + 33, 0x28000000 | accentColor);

        // ── Hotbar strip ─────────────────────────────────────────────
        renderHotbar(g, mx, my, px, py);

        // ── Grid label ────────────────────────────────────────────────
        int gy2 = gridY();
        g.m_280056_(this.f_96547_,
            "§7ABILITIES  §8(" + unlocked.size() + " unlocked)", px + 12, gy2 - 13, 0x666677, false);

        // Scroll arrows
        int totalRows = (int) Math.ceil(unlocked.size() / (double) CARDS_PER_ROW);
        if (scrollOffset > 0)
            g.m_280137_(this.f_96547_, "§8▲", px + pw/2, gy2 - 13, 0x555566);
        // The down arrow shows only while rows remain below, e.g. 3 rows with offset 0 shows it,
        // and offset 1 hides it.
        if (totalRows > VISIBLE_ROWS && scrollOffset < totalRows - VISIBLE_ROWS)
            g.m_280137_(this.f_96547_, "§8▼", px + pw/2, gy2 + (CARD_H+CARD_GAP)*VISIBLE_ROWS + 2, 0x555566);

        // Grid
        renderAbilityGrid(g, mx, my, px, py);

        // ── Tooltip ───────────────────────────────────────────────────
        if (tooltip != null) renderTooltip(g, mx, my, tooltip);

        // ── Footer ────────────────────────────────────────────────────
        g.m_280137_(this.f_96547_, "§8ESC to close  •  right-click slot to clear",
            px + pw/2, py + ph - 10, 0x333344);

        super.m_88315_(g, mx, my, pt);
    }

    // ─────────────────────────────────────────────────────────────────
    // Hotbar
    // ─────────────────────────────────────────────────────────────────
    private void renderHotbar(GuiGraphics g, int mx, int my, int px, int py) {
        // Four slots plus three gaps take 4*82 + 3*6 = 346 pixels, leaving 37 on each side of the
        // 420-wide panel.
        int startX = px + 37; // centers the 4 slots horizontally in the panel
        int sy = hotbarY();

        float pulse = (float)Math.sin(t * 0.09f);

        for (int i = 0; i < 4; i++) {
            int sx = startX + i * (SLOT_W + SLOT_GAP);
            boolean sel   = (selectedSlot == i);
            boolean hovered = mx >= sx && mx < sx+SLOT_W && my >= sy && my < sy+SLOT_H;

            // Get equipped ability
            String abId   = (hotbar != null && i < hotbar.length) ? hotbar[i] : null;
            // An empty string is treated like null, matching the marker that clearSlot writes.
            Ability ab    = (abId != null && !abId.isEmpty()) ? AbilityRegistry.get(abId) : null;
            int abColor   = ab != null ? typeColor(ab.getType()) : 0x555566;

            // Background
            int bgA = sel ? 0xCC : (hovered ? 0x99 : 0x77);
            g.m_280509_(sx, sy, sx+SLOT_W, sy+SLOT_H, bgA << 24 | 0x05050F);

            // Colored top band
            int topA = sel ? (int)(200 + pulse * 40) : (hovered ? 150 : 100);
            topA = Mth.m_14045_(topA, 0, 255);
            g.m_280509_(sx, sy, sx+SLOT_W, sy+3, topA << 24 | (sel ? 0x00FF88 : abColor));

            // Selection border
            if (sel) {
                int sA = (int)(60 + pulse * 25);
                g.m_280509_(sx, sy, sx+SLOT_W, sy+SLOT_H, sA << 24 | 0x00FF88);
                g.m_280509_(sx, sy, sx+1, sy+SLOT_H, 0xCC00FF88);
                g.m_280509_(sx+SLOT_W-1, sy, sx+SLOT_W, sy+SLOT_H, 0xCC00FF88);
                g.m_280509_(sx, sy+SLOT_H-1, sx+SLOT_W, sy+SLOT_H, 0xCC00FF88);
            } else {
                g.m_280509_(sx, sy, sx+SLOT_W, sy+1, 0x55222233);
                g.m_280509_(sx, sy+SLOT_H-1, sx+SLOT_W, sy+SLOT_H, 0x33111122);
            }

            // Key label
            g.m_280137_(this.f_96547_, "§e§l" + HOTBAR_KEYS[i], sx + SLOT_W/2, sy + 5, 0xFFFF55);

            if (ab != null) {
                // Ability name
                String nm = ab.getName();
                // Names longer than 9 characters are cut to 8 plus an ellipsis to fit the 82-pixel
                // slot.
                if (nm.length() > 9) nm = nm.substring(0, 8) + "…";
                g.m_280137_(this.f_96547_, "§f" + nm, sx + SLOT_W/2, sy + 20, 0xEEEEEE);

                // Type badge
                g.m_280137_(this.f_96547_, "§8" + ab.getType().name().substring(0, Math.min(5, ab.getType().name().length())),
                    sx + SLOT_W/2, sy + 31, typeColor(ab.getType()));

                // Energy cost
                g.m_280137_(this.f_96547_, "§b" + (int)ab.getEnergyCost() + "§8 KI",
                    sx + SLOT_W/2, sy + 44, 0x55BBFF);
            } else {
                g.m_280137_(this.f_96547_, "§8— EMPTY —", sx + SLOT_W/2, sy + 28, 0x333344);
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────
    // Ability grid
    // ─────────────────────────────────────────────────────────────────
    private void renderAbilityGrid(GuiGraphics g, int mx, int my, int px, int py) {
        // Reset first so the tooltip disappears as soon as no card is hovered in this pass.
        tooltip       = null;
        hoveredCard   = null;

        int gy = gridY();
        int startX = px + 25;
        float pulse = (float)Math.sin(t * 0.09f);

        int startIdx = scrollOffset * CARDS_PER_ROW;
        // Example: offset 1 with 10 unlocked gives startIdx 4 and endIdx min(10, 12) = 10, so six
        // cards show.
        int endIdx   = Math.min(unlocked.size(), startIdx + VISIBLE_ROWS * CARDS_PER_ROW);

        for (int i = startIdx; i < endIdx; i++) {
            String id = unlocked.get(i);
            // Skipped entries leave an empty cell, because each card's position comes from its
            // list index, not from a count of drawn cards.
            if (id == null || id.isEmpty()) continue;
            Ability ab = AbilityRegistry.get(id);
            if (ab == null) continue;

            // Row and column are taken relative to the first visible index, so the top visible row
            // is always drawn at gridY.
            int rel = i - startIdx;
            int row = rel / CARDS_PER_ROW;
            int col = rel % CARDS_PER_ROW;
            int cx2 = startX + col * (CARD_W + CARD_GAP);
            int cy2 = gy    + row * (CARD_H + CARD_GAP);

            boolean hov       = mx >= cx2 && mx < cx2+CARD_W && my >= cy2 && my < cy2+CARD_H;
            // True if the id sits in any of the four hotbar slots, which adds the ✔ badge and a
            // stronger strip and border.
            boolean equipped  = isEquipped(id);
            int abColor       = typeColor(ab.getType());

            if (hov) { hoveredCard = id; tooltip = ab; }

            // Card bg — lighter if hovered
            int bgAlpha = hov ? 0xCC : 0x99;
            g.m_280509_(cx2, cy2, cx2+CARD_W, cy2+CARD_H, bgAlpha << 24 | 0x04040E);

            // Top strip
            int stripA = hov ? (int)(180 + pulse * 50) : (equipped ? 130 : 100);
            stripA = Mth.m_14045_(stripA, 0, 255);
            g.m_280509_(cx2, cy2, cx2+CARD_W, cy2+4, stripA << 24 | abColor);

            // Hover glow — green if slot selected (click to equip), ability colour otherwise
            if (hov && selectedSlot >= 0) {
                int hA = (int)(40 + pulse * 15);
                g.m_280509_(cx2, cy2, cx2+CARD_W, cy2+CARD_H, hA << 24 | 0x00FF88);
            } else if (hov) {
                int hA = (int)(30 + pulse * 10);
                g.m_280509_(cx2, cy2, cx2+CARD_W, cy2+CARD_H, hA << 24 | abColor);
            }

            // Equipped badge
            if (equipped) {
                g.m_280509_(cx2 + CARD_W - 14, cy2 + 4, cx2 + CARD_W - 1, cy2 + 13, 0xA000CC66);
                g.m_280056_(this.f_96547_, "§a✔", cx2 + CARD_W - 13, cy2 + 4, 0x00FF88, false);
            }

            // Name
            String nm = ab.getName();
            // Cards allow 10 characters, cutting longer names to 9 plus an ellipsis.
            if (nm.length() > 10) nm = nm.substring(0, 9) + "…";
            g.m_280137_(this.f_96547_, "§f§l" + nm, cx2 + CARD_W/2, cy2 + 7, 0xFFFFFF);

            // Type badge
            String tName = ab.getType().name();
            // Shows at most the first four letters of the type constant in upper case.
            g.m_280137_(this.f_96547_, tName.substring(0, Math.min(4, tName.length())).toUpperCase(),
                cx2 + CARD_W/2, cy2 + 20, 0xB4000000 | abColor);

            // Stats row
            g.m_280137_(this.f_96547_, "§b" + (int)ab.getEnergyCost() + " §8KI",
                cx2 + CARD_W/2 - 15, cy2 + 33, 0x55CCFF);
            // Whole seconds by integer division, e.g. 50 ticks shows "2s".
            g.m_280137_(this.f_96547_, "§7" + ab.getCooldownTicks() / 20 + "s§8 CD",
                cx2 + CARD_W/2 + 18, cy2 + 33, 0x888899);

            // Bottom action hint
            if (hov) {
                String cta = selectedSlot >= 0 ? "§a▶ Equip" : "§7Select slot";
                g.m_280137_(this.f_96547_, cta, cx2 + CARD_W/2, cy2 + 56, hov ? 0x00FF88 : 0x555566);
            }

            // Border
            int bA = hov ? 120 : (equipped ? 80 : 40);
            g.m_280509_(cx2, cy2, cx2+CARD_W, cy2+1, bA << 24 | abColor);
            g.m_280509_(cx2, cy2+CARD_H-1, cx2+CARD_W, cy2+CARD_H, (bA/2) << 24 | abColor);
            g.m_280509_(cx2, cy2, cx2+1, cy2+CARD_H, (bA/2) << 24 | abColor);
            g.m_280509_(cx2+CARD_W-1, cy2, cx2+CARD_W, cy2+CARD_H, (bA/2) << 24 | abColor);
        }

        // Empty state
        if (unlocked.isEmpty()) {
            g.m_280137_(this.f_96547_, "§8No abilities unlocked yet", px + 210, gy + 28, 0x444455);
            g.m_280137_(this.f_96547_, "§7Use ability scrolls to unlock skills", px + 210, gy + 42, 0x666677);
        }
    }

    // ─────────────────────────────────────────────────────────────────
    // Tooltip
    // ─────────────────────────────────────────────────────────────────
    private void renderTooltip(GuiGraphics g, int mx, int my, Ability ab) {
        int TW = 170, TH = 80;
        // Placed above and to the right of the cursor, flipped left when it would pass within 6
        // pixels of the right edge, and moved below when it would rise above y 4.
        int tx = mx + 12, ty = my - TH - 4;
        if (tx + TW > this.f_96543_ - 6) tx = mx - TW - 12;
        if (ty < 4) ty = my + 16;

        int tc = typeColor(ab.getType());
        g.m_280509_(tx, ty, tx+TW, ty+TH, 0xF0060610);
        g.m_280509_(tx, ty, tx+TW, ty+2, 0xC8000000 | tc);
        g.m_280509_(tx, ty, tx+1, ty+TH, 0x50000000 | tc);
        g.m_280509_(tx+TW-1, ty, tx+TW, ty+TH, 0x50000000 | tc);
        g.m_280509_(tx, ty+TH-1, tx+TW, ty+TH, 0x50000000 | tc);

        g.m_280056_(this.f_96547_, "§l" + ab.getName(), tx + 6, ty + 5, tc | 0xFF000000, false);
        // Separator
        g.m_280509_(tx + 4, ty + 16, tx + TW - 4, ty + 17, 0x3C000000 | tc);

        String desc = ab.getDescription();
        // Long descriptions are split into characters 0–24 and 25–49, with anything beyond 50 not
        // shown; e.g. a 60-character text shows 50.
        if (desc.length() > 26) {
            g.m_280056_(this.f_96547_, "§7" + desc.substring(0, 25), tx + 6, ty + 20, 0x999999, false);
            g.m_280056_(this.f_96547_, "§7" + desc.substring(25, Math.min(50, desc.length())), tx + 6, ty + 30, 0x999999, false);
        } else {
            g.m_280056_(this.f_96547_, "§7" + desc, tx + 6, ty + 20, 0x999999, false);
        }

        g.m_280056_(this.f_96547_, "§bKI Cost: §f" + (int)ab.getEnergyCost(), tx+6, ty+43, 0xCCCCCC, false);
        g.m_280056_(this.f_96547_, "§7Cooldown: §f" + ab.getCooldownTicks()/20 + "s", tx+6, ty+54, 0xCCCCCC, false);
        // fmtNum shortens large values, e.g. 1,500,000 shows as "1.5M".
        g.m_280056_(this.f_96547_, "§8Req: §7" + fmtNum(ab.getPowerRequirement()), tx+6, ty+65, 0x666677, false);
    }

    // ─────────────────────────────────────────────────────────────────
    // Input
    // ─────────────────────────────────────────────────────────────────
    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // Hit tests use the full-size panel origin and the same offsets as the render methods, so
        // they match the layout once the opening animation ends.
        int px = guiX(), py = guiY();

        // Hotbar slot clicks
        int startX = px + 37;
        int sy     = hotbarY();
        for (int i = 0; i < 4; i++) {
            int sx = startX + i * (SLOT_W + SLOT_GAP);
            if (mx >= sx && mx < sx+SLOT_W && my >= sy && my < sy+SLOT_H) {
                // Right-click clears the slot; any other button toggles the selection.
                if (btn == 1) { // right-click clears
                    clearSlot(i);
                } else {
                    // Clicking the selected slot again sets it back to -1.
                    selectedSlot = (selectedSlot == i) ? -1 : i; // toggle
                }
                // Returning true stops the click from going on to the grid or the superclass.
                return true;
            }
        }

        // Ability grid clicks → equip
        if (btn == 0) {
            // Rebuilds the same visible window as renderAbilityGrid, so a click maps to the list
            // index drawn at that spot.
            int gy      = gridY();
            int gStartX = px + 25;
            int startIdx = scrollOffset * CARDS_PER_ROW;
            int endIdx   = Math.min(unlocked.size(), startIdx + VISIBLE_ROWS * CARDS_PER_ROW);

            for (int i = startIdx; i < endIdx; i++) {
                int rel = i - startIdx;
                int row = rel / CARDS_PER_ROW;
                int col = rel % CARDS_PER_ROW;
                int cx2 = gStartX + col * (CARD_W + CARD_GAP);
                int cy2 = gy      + row * (CARD_H + CARD_GAP);
                if (mx >= cx2 && mx < cx2+CARD_W && my >= cy2 && my < cy2+CARD_H) {
                    String id = unlocked.get(i);
                    // The selection stays after equipping, so further clicks keep replacing the
                    // same slot.
                    if (selectedSlot >= 0) {
                        equip(selectedSlot, id);
                    } else {
                        // No slot selected — find first empty slot
                        for (int s = 0; s < 4; s++) {
                            // When all four slots are filled nothing is equipped, yet the click is
                            // still consumed.
                            if (hotbar[s] == null || hotbar[s].isEmpty()) {
                                equip(s, id);
                                break;
                            }
                        }
                    }
                    return true;
                }
            }
        }

        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_6050_(double mx, double my, double delta) {
        int totalRows = (int) Math.ceil(unlocked.size() / (double)CARDS_PER_ROW);
        // Clamped so the last page shows two full rows when there are enough, e.g. 9 abilities
        // give 3 rows and a maximum offset of 1.
        int maxScroll = Math.max(0, totalRows - VISIBLE_ROWS);
        // Only the sign of delta counts, so each wheel event moves one row; a positive delta
        // scrolls up.
        scrollOffset = Mth.m_14045_(scrollOffset - (int)Math.signum(delta), 0, maxScroll);
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape closes the screen here before the superclass sees the key.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { m_7379_(); return true; }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    // ─────────────────────────────────────────────────────────────────
    // Data helpers
    // ─────────────────────────────────────────────────────────────────
    private boolean isEquipped(String id) {
        if (hotbar == null) return false;
        // Calling equals on the id handles null slots without a null check.
        for (String s : hotbar) if (id.equals(s)) return true;
        return false;
    }

    private void equip(int slot, String id) {
        Minecraft mc = Minecraft.m_91087_();
        // Without a local player nothing is sent or changed.
        if (mc.f_91074_ == null) return;
        // The server is told first, then the local data is updated at once so the hotbar and
        // badges show the change without waiting for a reply.
        PacketHandler.sendToServer(
            new EquipAbilityPacket(slot, id));
        WarriorDataProvider.get(mc.f_91074_).ifPresent(d -> {
            d.setEquippedAbility(slot, id);
            // The hotbar is reread from the data so it matches what the data now holds.
            hotbar = d.getEquippedAbilities();
        });
        // The message falls back to the raw id when the registry has no such ability.
        Ability ab = AbilityRegistry.get(id);
        mc.f_91074_.m_5661_(Component.m_237113_(
            "§aEquipped §e" + (ab != null ? ab.getName() : id) + " §ato §b[" + HOTBAR_KEYS[slot] + "]"), true);
    }

    private void clearSlot(int slot) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        PacketHandler.sendToServer(
            new EquipAbilityPacket(slot, ""));
        WarriorDataProvider.get(mc.f_91074_).ifPresent(d -> {
            d.setEquippedAbility(slot, "");
            hotbar = d.getEquippedAbilities();
        });
    }

    private int typeColor(Ability.AbilityType t) {
        // A null type gets white; otherwise the switch expression gives each type its colour, used
        // for strips, borders and the tooltip.
        if (t == null) return 0xFFFFFF;
        return switch (t) {
            case BLAST      -> 0xFFEE00;
            case BEAM       -> 0x00EEFF;
            case EXPLOSIVE  -> 0xFF7700;
            case BUFF       -> 0x00FF99;
            case MOVEMENT   -> 0xFF33FF;
            case ULTIMATE   -> 0xFFCC00;
            case PASSIVE    -> 0x8899FF;
        };
    }

    private String fmtNum(long n) {
        // Thresholds are checked from largest to smallest, e.g. 2,340,000 gives "2.3M" and 999
        // gives "999".
        if (n >= 1_000_000_000L) return String.format("%.1fB", n / 1e9);
        if (n >= 1_000_000L)     return String.format("%.1fM", n / 1e6);
        if (n >= 1_000L)         return String.format("%.1fK", n / 1e3);
        return String.valueOf(n);
    }

    /**
     * Returning false keeps the game running while the skills screen is open.
     */
    @Override public boolean m_7043_() { return false; }
}
