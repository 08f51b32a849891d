// Stand-in for Minecraft's Font (net.minecraft.client.gui), written for the nortarex mod.
package net.minecraft.client.gui;

/** Fixed-width text measure: 6 px a character, 7 when bold; § formatting codes take no room. */
public class Font {
    /** Advance of one character in pixels (plain name). */
    public static final int CHAR_WIDTH = 6;

    /** width. */
    public int m_92895_(String text) {
        int width = 0;
        boolean bold = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '§' && i + 1 < text.length()) {
                char code = Character.toLowerCase(text.charAt(++i));
                if (code == 'l') {
                    bold = true;
                } else if (code == 'r' || Character.digit(code, 16) >= 0) {
                    bold = false;
                }
                continue;
            }
            if (Character.isLowSurrogate(c)) {
                continue; // second half of a code point already counted
            }
            width += CHAR_WIDTH + (bold ? 1 : 0);
        }
        return width;
    }
}
