// Stand-in for Minecraft's BossEvent (net.minecraft.world), written for the nortarex mod.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

/** A boss bar: name, progress (0..1), colour and overlay style. */
public abstract class BossEvent {
    private final UUID id;
    private final Component name;
    private float progress = 1.0F;
    private BossBarColor color;
    private final BossBarOverlay overlay;

    public BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    /** getId (host-only plain name) */
    public UUID getId() {
        return id;
    }

    /** getName (host-only plain name) */
    public Component getName() {
        return name;
    }

    /** getProgress */
    public float m_142717_() {
        return progress;
    }

    /** setProgress */
    public void m_142711_(float progress) {
        this.progress = progress;
    }

    /** getColor */
    public BossBarColor m_19103_() {
        return color;
    }

    /** setColor */
    public void m_6451_(BossBarColor color) {
        this.color = color;
    }

    /** getOverlay (host-only plain name) */
    public BossBarOverlay getOverlay() {
        return overlay;
    }

    /** Bar colours the mod uses. */
    public enum BossBarColor {
        BLUE, RED, YELLOW
    }

    /** Bar styles the mod uses. */
    public enum BossBarOverlay {
        PROGRESS
    }
}
