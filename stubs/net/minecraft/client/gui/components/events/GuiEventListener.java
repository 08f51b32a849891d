// Stand-in for Minecraft's GuiEventListener (net.minecraft.client.gui.components.events), written for the nortarex mod.
package net.minecraft.client.gui.components.events;

/** Receives mouse and keyboard input; each method returns true when it used the input. */
public interface GuiEventListener {

    /** mouseClicked. */
    default boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseScrolled. */
    default boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    /** keyPressed. */
    default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    /** Whether the point is over this listener (plain name). */
    default boolean isMouseOver(double mouseX, double mouseY) {
        return false;
    }
}
