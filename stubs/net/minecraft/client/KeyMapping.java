// Stand-in for Minecraft's KeyMapping (net.minecraft.client), written for the nortarex mod.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.client.settings.KeyConflictContext;

/**
 * A named binding to one key. Presses queue clicks (taken by m_90859_) and set the held state
 * (m_90857_) while its conflict context is active. Every mapping created listens to its key.
 */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final String category;
    private final KeyConflictContext conflictContext;
    private final InputConstants.Key key;
    private int clickCount;
    private boolean down;

    public KeyMapping(String name, KeyConflictContext conflictContext, InputConstants.Type type, int keyCode,
                      String category) {
        this.name = name;
        this.conflictContext = conflictContext;
        this.key = type.getOrCreate(keyCode);
        this.category = category;
        ALL.add(this);
    }

    /** consumeClick: true once per queued press. */
    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /** isDown: held now (and the context is active). */
    public boolean m_90857_() {
        return down && conflictContext.isActive();
    }

    /** matches: a raw test of the key code against the binding. */
    public boolean m_90832_(int keysym, int scancode) {
        return key.type() == InputConstants.Type.SCANCODE ? key.value() == scancode : key.value() == keysym;
    }

    /** Host-only: a press of the GLFW key clicks and holds the active mappings bound to it (plain name). */
    public static void click(int keyCode) {
        for (KeyMapping m : ALL) {
            if (m.m_90832_(keyCode, 0) && m.conflictContext.isActive()) {
                m.clickCount++;
                m.down = true;
            }
        }
    }

    /** Host-only: a release of the GLFW key (plain name). */
    public static void release(int keyCode) {
        for (KeyMapping m : ALL) {
            if (m.m_90832_(keyCode, 0)) {
                m.down = false;
            }
        }
    }

    /** Host-only: lets go of every key, as opening a screen does (plain name). */
    public static void releaseAll() {
        for (KeyMapping m : ALL) {
            m.down = false;
        }
    }

    /** Host-only accessors (plain names). */
    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public InputConstants.Key getKey() {
        return key;
    }

    public KeyConflictContext getKeyConflictContext() {
        return conflictContext;
    }
}
