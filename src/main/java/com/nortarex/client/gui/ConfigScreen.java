/*
 * Builds a small settings screen with two buttons. One flips the first-person particles flag in
 * DBLConfig, relabels itself from the new value and saves the config spec. The other returns to
 * the screen given to the constructor. Rendering draws the title lines, then the widgets through
 * the superclass, then a footer line, and the screen does not pause the game.
 */
package com.nortarex.client.gui;

import com.nortarex.config.DBLConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * In-game config screen.
 * Lets players toggle first-person particles from the UI.
 */
public class ConfigScreen extends Screen {

    /**
     * Screen shown again by the back button; it is kept exactly as passed in and handed back
     * unchanged.
     */
    private Screen parent;

    public ConfigScreen(Screen parent) {
        super(Component.m_237113_("Dragon Block Legends Settings"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        int buttonWidth = 240;
        int buttonHeight = 24;
        // Left edge that centres the 240-wide toggle, e.g. a width of 480 gives 240 - 120 = 120.
        int centerX = this.f_96543_ / 2 - buttonWidth / 2;
        int centerY = this.f_96544_ / 2;
        
        // First-person particles toggle
        m_142416_(Button.m_253074_(
            Component.m_237113_(getParticlesLabel()),
            btn -> {
                // The flag is flipped before relabelling, so getParticlesLabel reads the new
                // state; saving afterwards writes the flipped value out.
                DBLConfig.FIRST_PERSON_PARTICLES.set(!DBLConfig.FIRST_PERSON_PARTICLES.get());
                btn.m_93666_(Component.m_237113_(getParticlesLabel()));
                DBLConfig.SPEC.save();
            }
        ).m_252987_(centerX, centerY - 20, buttonWidth, buttonHeight).m_253136_());
        
        // Back button
        m_142416_(Button.m_253074_(
            Component.m_237113_("§c← Back"),
            btn -> this.f_96541_.m_91152_(parent)
        ).m_252987_(this.f_96543_ / 2 - 60, centerY + 20, 120, buttonHeight).m_253136_());
    }

    private String getParticlesLabel() {
        boolean on = DBLConfig.FIRST_PERSON_PARTICLES.get();
        // The colour letter and the word come from one string, so "a" always goes with ON and "c"
        // with OFF.
        return "§b✦ §fFirst Person Particles: §" + (on ? "aON" : "cOFF");
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Title
        graphics.m_280137_(this.f_96547_, "§b§l⚡ DRAGON BLOCK LEGENDS ⚡",
            this.f_96543_ / 2, 18, 0xFFFFFF);
        graphics.m_280137_(this.f_96547_, "§7Settings", this.f_96543_ / 2, 34, 0x888888);
        
        // Widgets are drawn after the title text and before the footer, so the buttons sit above
        // the title in draw order.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        
        graphics.m_280137_(this.f_96547_, "§7Dragon Block Legends v1.0.0  §8|  §7Made by ExampleDev",
            this.f_96543_ / 2, this.f_96544_ - 16, 0x666666);
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }
}
