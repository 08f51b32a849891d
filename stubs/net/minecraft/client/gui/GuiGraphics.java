// Stand-in for Minecraft's GuiGraphics (net.minecraft.client.gui), written for the nortarex mod.
package net.minecraft.client.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/** Draws GUI fills, gradients and text into an ARGB image, blending by alpha. */
public class GuiGraphics {
    /** The sixteen § colour codes 0-9, a-f. */
    private static final int[] CODE_COLORS = {
        0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
        0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};
    private static final java.awt.Font AWT_FONT = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9);
    private static boolean glyphsUnavailable;
    private final BufferedImage image;
    private final Graphics2D g;

    /** Host-only: draws into the given image (the window's). */
    public GuiGraphics(BufferedImage image) {
        this.image = image;
        this.g = image.createGraphics();
        g.setComposite(AlphaComposite.SrcOver);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
    }

    /** fill: corners (x1, y1) and (x2, y2), far edges exclusive; ARGB colour. */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        int minX = Math.min(x1, x2), minY = Math.min(y1, y2);
        int maxX = Math.max(x1, x2), maxY = Math.max(y1, y2);
        if ((argb >>> 24) == 0 || minX == maxX || minY == maxY) {
            return;
        }
        g.setColor(new Color(argb, true));
        g.fillRect(minX, minY, maxX - minX, maxY - minY);
    }

    /** fillGradient(x1, y1, x2, y2, z, colorFrom, colorTo): vertical, colorFrom at the top. z only orders layers. */
    public void m_280120_(int x1, int y1, int x2, int y2, int z, int colorFrom, int colorTo) {
        int minX = Math.min(x1, x2), minY = Math.min(y1, y2);
        int maxX = Math.max(x1, x2), maxY = Math.max(y1, y2);
        int height = maxY - minY;
        for (int row = minY; row < maxY; row++) {
            float t = (row - minY + 0.5f) / height;
            m_280509_(minX, row, maxX, row + 1, lerpArgb(colorFrom, colorTo, t));
        }
    }

    /** drawCenteredString: centred on centerX, with a drop shadow. */
    public void m_280137_(Font font, String text, int centerX, int y, int argb) {
        m_280056_(font, text, centerX - font.m_92895_(text) / 2, y, argb, true);
    }

    /** drawString: returns the x where the text ends. */
    public int m_280056_(Font font, String text, int x, int y, int argb, boolean dropShadow) {
        // A colour with no alpha bits is drawn opaque, as the game does.
        if ((argb & 0xFC000000) == 0) {
            argb |= 0xFF000000;
        }
        if (dropShadow) {
            drawText(text, x + 1, y + 1, argb, true);
        }
        return drawText(text, x, y, argb, false);
    }

    private int drawText(String text, int x, int y, int argb, boolean shadow) {
        int alpha = argb & 0xFF000000;
        int rgb = argb & 0xFFFFFF;
        boolean bold = false;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (cp == '§' && i < text.length()) {
                char code = Character.toLowerCase(text.charAt(i++));
                int colour = Character.digit(code, 16);
                if (colour >= 0) {
                    rgb = CODE_COLORS[colour];
                    bold = false;
                } else if (code == 'r') {
                    rgb = argb & 0xFFFFFF;
                    bold = false;
                } else if (code == 'l') {
                    bold = true;
                }
                continue;
            }
            int c = rgb;
            if (shadow) {
                c = ((rgb >> 16 & 0xFF) / 4) << 16 | ((rgb >> 8 & 0xFF) / 4) << 8 | (rgb & 0xFF) / 4;
            }
            if (alpha != 0 && cp != ' ') {
                drawGlyph(cp, x, y, new Color(alpha | c, true));
                if (bold) {
                    drawGlyph(cp, x + 1, y, new Color(alpha | c, true));
                }
            }
            x += Font.CHAR_WIDTH + (bold ? 1 : 0);
        }
        return x;
    }

    /** One character in a 6 x 9 cell, baseline 7 px down; a solid block if no font is installed. */
    private void drawGlyph(int cp, int x, int y, Color colour) {
        g.setColor(colour);
        if (!glyphsUnavailable) {
            try {
                g.setFont(AWT_FONT);
                g.drawString(new String(Character.toChars(cp)), x, y + 7);
                return;
            } catch (Throwable noFonts) {
                glyphsUnavailable = true;
            }
        }
        g.fillRect(x, y, Font.CHAR_WIDTH - 1, 7);
    }

    private static int lerpArgb(int from, int to, float t) {
        int out = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = from >>> shift & 0xFF, b = to >>> shift & 0xFF;
            out |= Math.round(a + (b - a) * t) << shift;
        }
        return out;
    }

    /** Host-only: the image drawn into. */
    public BufferedImage getImage() {
        return image;
    }
}
