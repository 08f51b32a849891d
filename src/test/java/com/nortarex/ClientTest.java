/*
 * Drives the client through key presses, mouse clicks and rendered frames, then checks both the
 * client's and the server's copy of the player's data. Screens and actions are reached through
 * their keys. Buttons are read from the open screen's children. Pixel checks read the window image
 * after frames() has rendered 40 frames. shows() finds a string by drawing it into a separate
 * strip and searching the frame for the same pixel pattern.
 */
package com.nortarex;

import static org.junit.jupiter.api.Assertions.*;

import com.nortarex.ability.AbilityRegistry;
import com.nortarex.capability.IWarriorData;
import com.nortarex.client.gui.ConfigScreen;
import com.nortarex.client.gui.SkillsScreen;
import com.nortarex.client.gui.StatsScreen;
import com.nortarex.client.gui.TransformationScreen;
import com.nortarex.config.DBLConfig;
import com.nortarex.network.EquipAbilityPacket;
import com.nortarex.network.PacketHandler;
import com.nortarex.network.ToggleFlightPacket;
import com.nortarex.transformation.Transformation;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientTest extends HostTest {

    final Minecraft mc = Minecraft.m_91087_();

    @Test
    void transformScreenListsFormsAndSendsRequest() {
        // At 20000 the first form is in reach, and the second, at 50000, is 30.0K short.
        host.command(player, "/powerlevel set Dev 20000");
        mc.pressKey(GLFW.GLFW_KEY_G);
        List<Button> b = buttons();
        Transformation[] forms = Transformation.values();
        // One button per form, in the enum's order.
        assertEquals(forms.length, b.size());
        for (int i = 0; i < forms.length; i++) {
            assertTrue(b.get(i).getMessage().getString().toLowerCase().contains(forms[i].getDisplayName().toLowerCase()));
        }
        assertTrue(b.get(1).f_93623_);
        assertFalse(b.get(2).f_93623_);
        assertTrue(b.get(2).getMessage().getString().contains("Need 30.0K more"));
        // Clicking a locked form keeps the screen open; clicking an open one closes it, and the
        // change reaches both copies.
        click(b.get(2));
        assertInstanceOf(TransformationScreen.class, mc.f_91080_);
        click(b.get(1));
        assertNull(mc.f_91080_);
        assertEquals(Transformation.SUPER_FORM_1, data(player).getCurrentTransformation());
        assertEquals(Transformation.SUPER_FORM_1, data(client()).getCurrentTransformation());
        // Both G and Escape close the screen, so G toggles it.
        for (int key : new int[] {GLFW.GLFW_KEY_G, GLFW.GLFW_KEY_ESCAPE}) {
            mc.pressKey(GLFW.GLFW_KEY_G);
            assertInstanceOf(TransformationScreen.class, mc.f_91080_);
            mc.pressKey(key);
            assertNull(mc.f_91080_);
        }
    }

    @Test
    void skillsScreenEquipsClearsAndScrolls() {
        IWarriorData d = data(player);
        AbilityRegistry.getAll().forEach(a -> d.addUnlockedAbility(a.getId()));
        // Syncing copies the unlocks to the client before the screen is built from them.
        d.sync();
        mc.pressKey(GLFW.GLFW_KEY_K);
        assertInstanceOf(SkillsScreen.class, mc.f_91080_);
        // The client's list gives the order in which the screen lays out the cards.
        List<String> ids = data(client()).getUnlockedAbilities();
        // Left-click slot 1, then the third card at x 55 + 94 × 2 = 243 on the row at y 200, which
        // equips ids[2] there.
        mc.click(slotX(1), 130, 0);
        mc.click(55 + 94 * 2, 200, 0);
        assertEquals(ids.get(2), d.getEquippedAbilities()[1]);
        frames();
        // cut() shortens names to 9 characters, as the slot label does.
        assertTrue(shows("§f" + cut(ids.get(2), 9), 0xEEEEEE) && shows("§e§lZ", 0xFFFF55));
        // A right-click, button 1, on a slot empties it.
        mc.click(slotX(1), 130, 1);
        assertEquals("", d.getEquippedAbilities()[1]);
        // wheel down one row, then past the end (clamped to the last two rows)
        mc.scroll(240, 240, -1);
        // One notch down puts ids[4] first, so rows hold four cards; further notches stop once
        // ids[8] is first.
        mc.click(55, 200, 0);
        assertEquals(ids.get(4), d.getEquippedAbilities()[1]);
        for (int i = 0; i < 3; i++) {
            mc.scroll(240, 240, -1);
        }
        mc.click(55, 200, 0);
        assertEquals(ids.get(8), d.getEquippedAbilities()[1]);
    }

    @Test
    void equipIsCheckedOnTheServer() {
        // Unlocking only on the client lets the screen offer spirit_bomb, but the server's copy
        // lacks it, so the equip is refused.
        data(client()).addUnlockedAbility("spirit_bomb");
        mc.pressKey(GLFW.GLFW_KEY_K);
        mc.click(slotX(0), 130, 0);
        mc.click(60, 200, 0);
        assertEquals("", data(player).getEquippedAbilities()[0]);
        data(player).addUnlockedAbility("spirit_bomb");
        PacketHandler.sendToServer(new EquipAbilityPacket(8, "spirit_bomb"));
        PacketHandler.sendToServer(new EquipAbilityPacket(2, "kamehameha"));
        PacketHandler.sendToServer(new EquipAbilityPacket(3, "spirit_bomb"));
        // Slot 8 is past the last of the 8 slots and kamehameha is not unlocked, so only slot 3
        // takes spirit_bomb.
        assertArrayEquals(new String[] {"", "", "", "spirit_bomb", "", "", "", ""}, data(player).getEquippedAbilities());
    }

    @Test
    void toggleFlightOnBothSidesWithAnimationAndTrail() {
        data(player).setFlightUnlocked(true);
        data(player).sync();
        waitOutAnimations();
        mc.pressKey(GLFW.GLFW_KEY_F);
        assertTrue(data(player).isFlying() && player.m_150110_().f_35935_);
        assertTrue(data(client()).isFlying() && client().m_150110_().f_35935_);
        assertTrue(told(player).contains("Flight enabled"));
        host.tick();
        // A tick after take-off, f_123810_ particles are present.
        assertTrue(mc.f_91073_.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123810_));
        assertTextFadesInThenOut();
        // Clearing first leaves only particles from the five ticks of +x motion, which must drift
        // the other way, with xSpeed below 0.
        mc.f_91073_.particles.clear();
        for (int i = 0; i < 5; i++) {
            client().m_20256_(new Vec3(1, 0, 0));
            host.tick();
        }
        assertTrue(mc.f_91073_.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123796_ && p.xSpeed() < 0));
        // A second F turns flight off on both copies and plays the same fading text.
        mc.pressKey(GLFW.GLFW_KEY_F);
        assertFalse(data(player).isFlying() || player.m_150110_().f_35935_);
        assertFalse(data(client()).isFlying() || client().m_150110_().f_35935_);
        assertTextFadesInThenOut();
    }

    /** Over the 40-tick flight animation the centre text's alpha rises to one peak, then falls. */
    private void assertTextFadesInThenOut() {
        BufferedImage f = mc.m_91268_().getImage();
        int W = f.getWidth(), H = f.getHeight(), last = 0;
        boolean falling = false;
        for (int i = 0; i < 40; i++) {
            host.tick();
            int a = 0;
            // Takes the highest alpha, the top 8 bits, in a 120 × 10 box around the window centre.
            for (int x = W / 2 - 60; x < W / 2 + 60; x++) {
                for (int y = H / 2 - 6; y < H / 2 + 4; y++) {
                    a = Math.max(a, f.getRGB(x, y) >>> 24);
                }
            }
            // Once alpha has dropped, any later rise fails; flat stretches are allowed, so the
            // fade needs only a single peak.
            assertFalse(falling && a > last, "alpha rose again at tick " + i);
            falling |= a < last;
            last = a;
        }
    }

    @Test
    void flightRefusedUnlearnedOrLowEnergy() {
        // Sent directly rather than by key, so the server's own learned check is what refuses it.
        PacketHandler.sendToServer(new ToggleFlightPacket(true));
        assertTrue(told(player).contains("You haven't learned to fly yet!"));
        data(player).setFlightUnlocked(true);
        data(player).sync();
        // Energy is lowered on the server only; the refusal leaves flight off on both copies.
        data(player).setCurrentEnergy(49);
        mc.pressKey(GLFW.GLFW_KEY_F);
        assertTrue(told(player).contains("Not enough energy to fly!"));
        assertFalse(data(player).isFlying() || player.m_150110_().f_35935_);
        assertFalse(data(client()).isFlying() || client().m_150110_().f_35935_);
    }

    @Test
    void holdingChargeRaisesClientEnergyAndPulsesHud() {
        data(client()).setCurrentEnergy(0);
        for (int i = 0; i < 40; i++) {
            mc.renderFrame(0);
        }
        BufferedImage frame = mc.m_91268_().getImage();
        assertEquals(0xFF040412, frame.getRGB(150, 24));
        mc.pressKey(GLFW.GLFW_KEY_R);
        int blue = 0, pulse = 0;
        for (int i = 1; i <= 15; i++) {
            host.tick();
            // While R is held, each tick adds 5 to the client's energy: 5, 10, up to 75 after 15
            // ticks.
            assertEquals(5 * i, data(client()).getCurrentEnergy());
            // Both pixel readings are kept as maxima, so a pulse on any tick counts.
            blue = Math.max(blue, frame.getRGB(150, 24) & 0xFF);
            pulse = Math.max(pulse, frame.getRGB(frame.getWidth() / 2, frame.getHeight() / 2) >>> 24);
        }
        assertTrue(blue > 0x12, "charge pulse over the energy bar");
        assertTrue(pulse > 0, "charge pulse in the centre");
        mc.releaseKey(GLFW.GLFW_KEY_R);
        host.tick();
        // After release no more is added, so the extra tick leaves 75.
        assertEquals(75, data(client()).getCurrentEnergy());
    }

    @Test
    void hudShowsBarsFormAndSkillsWithCooldown() {
        player.m_6469_(player.m_269291_().m_269425_(), 15); // leaves Dev 5 of 20
        host.tick(25); // the health reaches the client; the hit flash fades
        IWarriorData d = data(player);
        d.setPowerLevel(20000);
        d.unlockTransformation(Transformation.SUPER_FORM_1);
        d.setCurrentTransformation(Transformation.SUPER_FORM_1);
        d.setCurrentEnergy(800);
        d.addUnlockedAbility("energy_blast");
        d.setEquippedAbility(0, "energy_blast");
        d.startCooldown("energy_blast", 100);
        // These changes are all on the server copy and reach the HUD only through this sync; the
        // cooldown of 100 ticks shows as 5s.
        d.sync();
        frames();
        BufferedImage f = mc.m_91268_().getImage();
        assertTrue(gold(f.getRGB(240, 5)), "form banner");
        assertTrue(gold(f.getRGB(363, 30)), "form indicator");
        int ki = f.getRGB(150, 49);
        assertTrue((ki & 0xFF) > 2 * (ki >> 16 & 0xFF) && f.getRGB(180, 49) == 0xFF040412, "energy bar 80% full");
        assertTrue(shows("5§8/§720", 0x77EE77));
        int hp = f.getRGB(40, 78);
        assertTrue((hp >> 16 & 0xFF) > 2 * (hp & 0xFF) && f.getRGB(70, 78) == 0xFF040A04, "health bar a quarter full");
        assertTrue(gold(f.getRGB(30, 417)) && !gold(f.getRGB(90, 417)), "blast card in slot Z only");
        assertTrue(shows("§c5s", 0xFF4444));
    }

    @Test
    void statsScreenShowsStatsAndCloses() {
        IWarriorData d = data(player);
        d.setPowerLevel(1500);
        d.setStrength(37);
        d.setMind(42);
        d.setCurrentEnergy(500);
        d.setFlightUnlocked(true);
        d.addUnlockedAbility("energy_blast");
        d.addUnlockedAbility("power_up");
        d.sync();
        mc.pressKey(GLFW.GLFW_KEY_H);
        assertInstanceOf(StatsScreen.class, mc.f_91080_);
        frames();
        // 1500 is shown as 1.5K, and the two unlocked abilities as "2 abilities".
        assertTrue(shows("§b1.5K", 0x00FFFF));
        assertTrue(shows("§fBase Form", 0xFFFFFF));
        assertTrue(shows("37", 0xCCCCCC));
        assertTrue(shows("42", 0xCCCCCC));
        assertTrue(shows("§a✔ Flight", 0xFFFFFF));
        assertTrue(shows("§72 abilities", 0x888888));
        BufferedImage f = mc.m_91268_().getImage();
        assertTrue((f.getRGB(190, 206) & 0xFF) > 0x30 && f.getRGB(290, 206) == 0xFF06060E, "energy bar half full");
        assertTrue((f.getRGB(300, 108) >> 16 & 0xFF) > 0x18, "header strip tinted");
        assertTrue((f.getRGB(203, 237) >> 16 & 0xFF) > 0xE0 && (f.getRGB(203, 242) >> 16 & 0xFF) > 0x80, "strength bar red, darker below");
        // H toggles the stats screen, and Escape also closes it.
        mc.pressKey(GLFW.GLFW_KEY_H);
        assertNull(mc.f_91080_);
        mc.pressKey(GLFW.GLFW_KEY_H);
        mc.pressKey(GLFW.GLFW_KEY_ESCAPE);
        assertNull(mc.f_91080_);
    }

    @Test
    void configScreenTogglesParticlesSavesAndGoesBack() throws Exception {
        // The stats screen is opened first so the config screen has a parent to return to.
        mc.pressKey(GLFW.GLFW_KEY_H);
        Screen parent = mc.f_91080_;
        try {
            assertInstanceOf(ConfigScreen.class, host.openModConfig());
            List<Button> b = buttons();
            // The first button flips FIRST_PERSON_PARTICLES and writes the value to the common
            // TOML file at once.
            click(b.get(0));
            assertFalse(DBLConfig.FIRST_PERSON_PARTICLES.get());
            assertTrue(b.get(0).getMessage().getString().endsWith("OFF"));
            String file = Files.readString(host.gameDir().resolve("config/nortarex-common.toml"));
            assertTrue(file.contains("firstPersonParticles = false"));
            // The second button goes back to that exact parent screen.
            click(b.get(1));
            assertSame(parent, mc.f_91080_);
            // with particles off, charging ki spawns none
            mc.m_91152_(null);
            mc.pressKey(GLFW.GLFW_KEY_R);
            host.tick(15);
            mc.releaseKey(GLFW.GLFW_KEY_R);
            assertTrue(mc.f_91073_.particles.isEmpty());
        } finally {
            // Set to true and saved, so later tests find particles on, in memory and in the file.
            DBLConfig.FIRST_PERSON_PARTICLES.set(true);
            DBLConfig.SPEC.save();
        }
    }

    private List<Button> buttons() {
        List<Button> list = new ArrayList<>();
        // Each child is cast to Button, so a screen with any other widget throws
        // ClassCastException here.
        mc.f_91080_.children().forEach(c -> list.add((Button) c));
        return list;
    }

    private void click(Button b) {
        // Left-clicks 2 pixels inside the button's top-left corner.
        mc.click(b.getX() + 2, b.getY() + 2, 0);
    }

    private static int slotX(int slot) {
        // Slot boxes start at x 67 and sit 88 apart, and +10 lands inside one; slot 1 gives 165.
        return 67 + 88 * slot + 10;
    }

    private static String cut(String id, int max) {
        String name = AbilityRegistry.get(id).getName();
        // Names longer than max keep max − 1 characters plus an ellipsis; a 12-character name
        // becomes 8 characters and "…".
        return name.length() > max ? name.substring(0, max - 1) + "…" : name;
    }

    private void frames() {
        for (int i = 0; i < 40; i++) {
            mc.renderFrame(1f);
        }
    }

    private static boolean gold(int argb) {
        int r = argb >> 16 & 0xFF, g = argb >> 8 & 0xFF, b = argb & 0xFF;
        // Gold here means red above 0x40, with both red and green more than twice blue.
        return r > 0x40 && r > 2 * b && g > 2 * b;
    }

    /** Whether the text, drawn as the mod draws it (opaque colour), appears anywhere in the frame. */
    private boolean shows(String text, int rgb) {
        BufferedImage f = mc.m_91268_().getImage();
        BufferedImage t = new BufferedImage(f.getWidth(), 16, BufferedImage.TYPE_INT_ARGB);
        // Drawn without shadow at y 4 in a 16-row strip, so each kept pixel's offset is measured
        // from that row.
        new GuiGraphics(t).m_280056_(mc.f_91062_, text, 0, 4, rgb, false);
        List<int[]> px = new ArrayList<>();
        for (int x = 0; x < t.getWidth(); x++) {
            for (int y = 0; y < 16; y++) {
                if (t.getRGB(x, y) != 0) {
                    px.add(new int[] {x, y - 4, t.getRGB(x, y)});
                }
            }
        }
        // w is the rightmost used column and keeps the search inside the frame's width.
        int w = px.stream().mapToInt(p -> p[0]).max().orElse(0);
        for (int y = 4; y < f.getHeight() - 12; y++) {
            for (int x = 0; x + w < f.getWidth(); x++) {
                int fx = x, fy = y;
                // Only the recorded text pixels must match exactly; other frame pixels are not
                // compared, so the background around the text does not matter.
                if (px.stream().allMatch(p -> f.getRGB(fx + p[0], fy + p[1]) == p[2])) {
                    return true;
                }
            }
        }
        return false;
    }
}
