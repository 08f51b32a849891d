// Stand-in for Minecraft's MutableComponent (net.minecraft.network.chat), written for the nortarex mod.
package net.minecraft.network.chat;

/** A component holding its text (a literal's text or a translation key). */
public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
