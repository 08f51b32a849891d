/*
 * Applies the mod's effects to Dev and checks, tick by tick, energy, the values m_21223_ returns,
 * motion, stats and attribute values. Energy checks taken after one tick include a passive gain of
 * 3.
 */
package com.nortarex;

import static org.junit.jupiter.api.Assertions.*;

import com.nortarex.init.ModEffects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class EffectTest extends HostTest {

    @Test
    void energyDrainEmptiesEnergyThenHurts() {
        data(player).setCurrentEnergy(150);
        add(ModEffects.ENERGY_DRAIN, 20, 4); // 100 a pulse, every 10 ticks
        host.tick();
        assertEquals(53, data(player).getCurrentEnergy(), 0.01); // 150 - 100 + 3 passive
        // The first pulse is paid from energy alone, so m_21223_ stays 20; the pulse ten ticks
        // later finds only 53, empties it, and m_21223_ falls to 10, with 3 energy back from the
        // passive gain.
        assertEquals(20, player.m_21223_(), 0.01);
        host.tick(10);
        assertEquals(3, data(player).getCurrentEnergy(), 0.01);
        assertEquals(10, player.m_21223_(), 0.05);
    }

    @Test
    void regenStrainAndGravityPressureTick() {
        data(player).setCurrentEnergy(0);
        add(ModEffects.ENERGY_REGEN, 20, 1);
        host.tick();
        assertEquals(23, data(player).getCurrentEnergy(), 0.01); // 20 + 3 passive

        data(player).setCurrentEnergy(1000);
        add(ModEffects.TRANSFORMATION_STRAIN, 20, 1);
        host.tick();
        assertEquals(403, data(player).getCurrentEnergy(), 0.01); // capped at 40%, + 3 passive

        // At amplifier 2, one tick sets the vertical motion component to -0.06, endurance to 13
        // and the power level to 106.
        player.m_6858_(true);
        add(ModEffects.GRAVITY_PRESSURE, 40, 2);
        host.tick();
        assertEquals(-0.06, player.m_20184_().f_82480_, 1e-6);
        assertEquals(13, data(player).getEndurance());
        assertEquals(106, data(player).getPowerLevel());
    }

    @Test
    void powerBoostRaisesAttackWhileActive() {
        add(ModEffects.POWER_BOOST, 5, 1);
        // Power boost at amplifier 1 lifts f_22281_ from 1 to 7, and the modifier is gone once the
        // 5-tick effect has run out.
        assertEquals(7, value(Attributes.f_22281_), 1e-6);
        host.tick(5);
        assertEquals(1, value(Attributes.f_22281_), 1e-6);
    }

    @Test
    void suppressionSpiritAndZenkaiChangeAttributes() {
        // Suppression scales f_22281_ to 0.7 of its base 1; warrior spirit, applied on top, raises
        // it to 4.2 and moves the other attributes as checked.
        add(ModEffects.POWER_SUPPRESSION, 100, 0);
        assertEquals(0.7, value(Attributes.f_22281_), 1e-6);
        assertEquals(0.08, value(Attributes.f_22279_), 1e-6);
        assertEquals(3.2, value(Attributes.f_22283_), 1e-6);
        add(ModEffects.WARRIOR_SPIRIT, 100, 0);
        assertEquals(4.2, value(Attributes.f_22281_), 1e-6);
        assertEquals(0.088, value(Attributes.f_22279_), 1e-6);
        assertEquals(0.5, value(Attributes.f_22278_), 1e-6);
        player.m_21219_();

        // Dropping to 3 of 20 health starts Zenkai Boost at amplifier 2
        player.m_6469_(player.m_269291_().m_269425_(), 17);
        assertEquals(2, player.m_21124_(ModEffects.ZENKAI_BOOST.get()).m_19564_());
        // Zenkai Boost at amplifier 2 sets f_22281_ to 7 and m_21233_ to 32.
        assertEquals(7, value(Attributes.f_22281_), 1e-6);
        assertEquals(32, player.m_21233_(), 1e-6);
    }

    /**
     * Starts the registered effect on Dev for the given ticks and amplifier.
     */
    private void add(RegistryObject<MobEffect> effect, int ticks, int amplifier) {
        player.m_7292_(new MobEffectInstance(effect.get(), ticks, amplifier));
    }

    private double value(Attribute attribute) {
        return player.m_21133_(attribute);
    }
}
