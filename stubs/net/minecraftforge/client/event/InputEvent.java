// Stand-in for Forge's InputEvent (net.minecraftforge.client.event), written for the nortarex mod.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Raw input, posted on the game bus. */
public abstract class InputEvent extends Event {

    /** A keyboard key was pressed (GLFW_PRESS) or released (GLFW_RELEASE). */
    public static class Key extends InputEvent {
        private final int key, scanCode, action, modifiers;

        public Key(int key, int scanCode, int action, int modifiers) {
            this.key = key;
            this.scanCode = scanCode;
            this.action = action;
            this.modifiers = modifiers;
        }

        public int getKey() {
            return key;
        }

        public int getScanCode() {
            return scanCode;
        }

        public int getAction() {
            return action;
        }

        public int getModifiers() {
            return modifiers;
        }
    }
}
