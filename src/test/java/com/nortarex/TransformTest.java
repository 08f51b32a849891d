/*
 * Drives transformations end to end: a TransformPacket sent from the client changes the server
 * player's form and energy, and the tests check the server data, the client's copy, the chat text
 * and the client animation. Refusals come in order of power, energy and strain, the last two
 * leaving energy unchanged. A synced data packet starts the animation only when its flag is set,
 * after which rendered frames are sampled for shake, vignette, tint and flash.
 */
package com.nortarex;

import static com.nortarex.transformation.Transformation.NONE;
import static com.nortarex.transformation.Transformation.SUPER_FORM_1;
import static org.junit.jupiter.api.Assertions.*;

import com.nortarex.capability.IWarriorData;
import com.nortarex.client.TransformAnimationHandler;
import com.nortarex.init.ModEffects;
import com.nortarex.network.PacketHandler;
import com.nortarex.network.SyncWarriorDataPacket;
import com.nortarex.network.TransformPacket;
import com.nortarex.transformation.Transformation;
import net.minecraft.client.Minecraft;
import net.minecraft.world.effect.MobEffectInstance;
import org.junit.jupiter.api.Test;

class TransformTest extends HostTest {

    private final TransformAnimationHandler anim = TransformAnimationHandler.getInstance();

    private static void transform(Transformation t) {
        PacketHandler.sendToServer(new TransformPacket(t));
    }

    @Test
    void transformPaysEnergyAndSetsForm() {
        // Earlier animations are waited out first, so isAnimating at the end can only come from
        // this transform.
        waitOutAnimations();
        data(player).setBasePowerLevel(10000);
        transform(SUPER_FORM_1);
        assertEquals(SUPER_FORM_1, data(player).getCurrentTransformation());
        // 900 of the default 1000 energy means the form cost 100; the effective power 20000 is the
        // base 10000 times the 2.0x multiplier.
        assertEquals(900, data(player).getCurrentEnergy());
        assertTrue(told(player).contains("SUPER FORM\n§7Power Multiplier: §e2.0x\n§7Effective Power: §a20000"));
        assertEquals(SUPER_FORM_1, data(client()).getCurrentTransformation());
        assertEquals(900, data(client()).getCurrentEnergy());
        assertTrue(anim.isAnimating());
    }

    @Test
    void refusalsAndPowerDown() {
        IWarriorData d = data(player);
        transform(SUPER_FORM_1);
        // With the starting power the first refusal is for power, needing 10000; the later ones
        // are for 99 energy, then for the strain effect, each read from the last chat line.
        assertTrue(told(player).endsWith("Insufficient power for Super Form!\n§7Required: 10000"));
        d.setBasePowerLevel(10000);
        d.setCurrentEnergy(99);
        transform(SUPER_FORM_1);
        assertTrue(told(player).endsWith("Not enough energy to transform!"));
        assertEquals(99, d.getCurrentEnergy());
        d.setCurrentEnergy(1000);
        // A 100-tick strain effect at amplifier 0; power and energy now suffice, so only the
        // strain blocks the transform and the energy stays at 1000.
        player.m_7292_(new MobEffectInstance(ModEffects.TRANSFORMATION_STRAIN.get(), 100, 0));
        transform(SUPER_FORM_1);
        assertTrue(told(player).endsWith("too strained to transform!"));
        assertEquals(NONE, d.getCurrentTransformation());
        assertEquals(1000, d.getCurrentEnergy());
        // After m_21219_ the transform goes through, and sending NONE then must end in the
        // power-down message on both server and client.
        player.m_21219_();
        transform(SUPER_FORM_1);
        transform(NONE);
        assertTrue(told(player).endsWith("Power down..."));
        assertEquals(NONE, d.getCurrentTransformation());
        assertEquals(NONE, data(client()).getCurrentTransformation());
    }

    @Test
    void syncedFlagPlaysAnimationFlashAndShake() {
        host.tick(70);
        Minecraft mc = Minecraft.m_91087_();
        IWarriorData d = data(player);
        d.unlockTransformation(SUPER_FORM_1);
        d.setCurrentTransformation(SUPER_FORM_1);
        // A sync without the flag must leave the animation idle; the two-argument form with true
        // starts it.
        PacketHandler.sendToPlayer(new SyncWarriorDataPacket(d), player);
        assertFalse(anim.isAnimating());
        PacketHandler.sendToPlayer(new SyncWarriorDataPacket(d, true), player);
        assertTrue(anim.isAnimating());
        host.tick(2); // the camera shows the shake of the previous frame
        // The camera's yaw offset from client().m_146908_() plus its roll must exceed 1 in total
        // while the shake runs.
        assertTrue(Math.abs(mc.cameraYaw - client().m_146908_()) + Math.abs(mc.cameraRoll) > 1);
        assertTrue(mc.m_91268_().getImage().getRGB(475, 100) >>> 24 > 0, "edge vignette");
        host.tick(38); // frame 40: the screen is tinted in the form's colour
        int tint = mc.m_91268_().getImage().getRGB(240, 300);
        // Bits 8 to 23 are the red and green bytes, which must be 0xFFD7 within 3, with alpha
        // above 0x60.
        assertEquals(0xFFD7, tint >> 8 & 0xFFFF, 3);
        assertTrue(tint >>> 24 > 0x60);
        host.tick(19); // frame 59: white flash
        int flash = mc.m_91268_().getImage().getRGB(240, 300);
        // The flash is nearly opaque, with alpha above 0xC0, and its blue byte is above 0xE0.
        assertTrue(flash >>> 24 > 0xC0 && (flash & 0xFF) > 0xE0);
        // 2 + 38 + 19 + 11 = 70 ticks after the flagged sync, the animation must have ended.
        host.tick(11);
        assertFalse(anim.isAnimating());
    }
}
