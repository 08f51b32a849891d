// Stand-in for Minecraft's Component (net.minecraft.network.chat), written for the nortarex mod.
package net.minecraft.network.chat;

/** A chat/text component. */
public interface Component {
    /** The plain text (a translatable component gives its translation, or its key if there is none). */
    String getString();

    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text);
    }

    /** translatable: shown in the client's language */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true);
    }
}
