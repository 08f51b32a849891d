// Stand-in for Minecraft's InputConstants (com.mojang.blaze3d.platform), written for the nortarex mod.
package com.mojang.blaze3d.platform;

/** Key identities: a type plus a GLFW key code (or scan code / mouse button). */
public class InputConstants {

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        /** The key of this type with the given code. */
        public Key getOrCreate(int value) {
            return new Key(this, value);
        }
    }

    /** One physical key or button. */
    public record Key(Type type, int value) {
        public int getValue() {
            return value;
        }

        public Type getType() {
            return type;
        }
    }
}
