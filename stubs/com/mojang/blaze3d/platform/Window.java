// Stand-in for Minecraft's Window (com.mojang.blaze3d.platform), written for the nortarex mod.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;

/** The game window: a GUI-sized ARGB image the frame is drawn into (GUI scale 1, no GPU). */
public class Window {
    private final BufferedImage image;

    public Window(int width, int height) {
        this.image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    public int m_85445_() {
        return image.getWidth();
    }

    public int m_85446_() {
        return image.getHeight();
    }

    /** Host-only: the frame image (save it with ImageIO to get a PNG). */
    public BufferedImage getImage() {
        return image;
    }
}
