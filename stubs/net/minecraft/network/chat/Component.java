// Stand-in for Minecraft's Component (net.minecraft.network.chat), written for the nortarex mod.
package net.minecraft.network.chat;

/** A chat/text component. */
public interface Component {
    /** The plain text (a translatable component gives its key). */
    String getString();

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    /** translatable: keeps the key as its text */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }
}
