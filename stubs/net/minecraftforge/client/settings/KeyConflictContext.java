// Stand-in for Forge's KeyConflictContext (net.minecraftforge.client.settings), written for the nortarex mod.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

/** When a key mapping is live: always, only with no screen open, or only in a screen. */
public enum KeyConflictContext {
    UNIVERSAL,
    GUI,
    IN_GAME;

    /** Whether mappings of this context react now (plain name). */
    public boolean isActive() {
        return switch (this) {
            case UNIVERSAL -> true;
            case GUI -> Minecraft.m_91087_().f_91080_ != null;
            case IN_GAME -> Minecraft.m_91087_().f_91080_ == null;
        };
    }
}
