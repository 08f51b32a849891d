/*
 * Runs /powerlevel through host.command as the operator Dev and checks the returned code (1
 * accepted, 0 refused), the stored base power levels and the chat each side receives. Dev and Ann
 * both start at base level 100, so adding 500 to Ann gives 600.
 */
package com.nortarex;

import static org.junit.jupiter.api.Assertions.*;

import com.nortarex.transformation.Transformation;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class CommandTest extends HostTest {

    @Test
    void addPowerToPlayerAndSelf() {
        ServerPlayer ann = host.join("Ann", false);
        assertEquals(1, host.command(player, "/powerlevel add Ann 500"));
        assertEquals(600, data(ann).getBasePowerLevel());
        assertTrue(told(ann).contains("New power level: §e600"));
        assertTrue(told(player).contains("Added §e500 §apower to Ann"));
        // Dev's 100 plus two billion is stored as 100000000, so add clamps the sum at that
        // ceiling; the next check reads the client copy, which must hold the same value.
        assertEquals(1, host.command(player, "/powerlevel add self 2000000000"));
        assertEquals(100000000, data(player).getBasePowerLevel());
        assertEquals(100000000, data(client()).getBasePowerLevel());
        assertTrue(told(player).contains("New power level: §e100000000"));
    }

    @Test
    void setPowerTellsBoth() {
        ServerPlayer ann = host.join("Ann", false);
        assertEquals(1, host.command(player, "/powerlevel set Ann 20000"));
        assertEquals(20000, data(ann).getBasePowerLevel());
        assertTrue(told(ann).contains("Power level set to: §e20000"));
        assertTrue(told(player).contains("Set Ann's power to §e20000"));
        // Naming Dev directly reaches the sender, and the client copy must show the new value.
        host.command(player, "/powerlevel set Dev 7");
        assertEquals(7, data(client()).getBasePowerLevel());
    }

    @Test
    void getReportsLevel() {
        ServerPlayer ann = host.join("Ann", false);
        data(ann).setBasePowerLevel(4321);
        assertEquals(1, host.command(player, "/powerlevel get Ann"));
        assertTrue(told(player).contains("Ann§f's power level: §a4321"));
        // With SUPER_FORM_1 active, get without a target reports 200 for Dev while the base stays
        // 100, so it shows the transformed level.
        data(player).unlockTransformation(Transformation.SUPER_FORM_1);
        data(player).setCurrentTransformation(Transformation.SUPER_FORM_1);
        assertEquals(1, host.command(player, "/powerlevel get"));
        assertTrue(told(player).contains("Your power level: §a200"));
    }

    @Test
    void commands_badArgumentsAndNonOperatorRefused() {
        ServerPlayer ann = host.join("Ann", false);
        // Add refuses a zero amount for self and for others, set refuses a negative value and get
        // refuses an unknown name; none of these changes the levels checked below.
        assertEquals(0, host.command(player, "/powerlevel add self 0"));
        assertEquals(0, host.command(player, "/powerlevel add Ann 0"));
        assertEquals(0, host.command(player, "/powerlevel set Ann -1"));
        assertEquals(0, host.command(player, "/powerlevel get Nobody"));
        assertEquals(100, data(player).getBasePowerLevel());
        assertEquals(100, data(ann).getBasePowerLevel());
        // Set accepts 0, so its lower bound is zero while add needs a positive amount.
        assertEquals(1, host.command(player, "/powerlevel set Ann 0"));
        // Ann is not an operator: each subcommand, even get on herself, returns 0, changes nothing
        // and sends her no report.
        for (String line : new String[] {"/powerlevel get", "/powerlevel add self 5", "/powerlevel set Ann 9"}) {
            assertEquals(0, host.command(ann, line));
        }
        assertEquals(0, data(ann).getBasePowerLevel());
        assertFalse(told(ann).contains("Your power level"));
    }
}
