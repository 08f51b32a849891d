/*
 * Tests the player's warrior data: it is saved with the player and loaded into a new one, kept or
 * partly reset on respawn, and synced to the client; per-tick drain, regeneration and cooldowns;
 * how defense, zenkai and the hit flash react to damage; the clamps in the setters; and an NBT
 * round trip. Two checks load a mod class through a class loader that refuses the game's client
 * classes, showing that the code a dedicated server runs does not touch them.
 */
package com.nortarex;

import static com.nortarex.transformation.Transformation.*;
import static org.junit.jupiter.api.Assertions.*;

import com.nortarex.capability.IWarriorData;
import com.nortarex.capability.WarriorData;
import com.nortarex.event.PlayerEventHandler;
import com.nortarex.init.ModEffects;
import com.nortarex.network.SyncWarriorDataPacket;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import org.junit.jupiter.api.Test;

class WarriorDataTest extends HostTest {

    @Test
    void savedCopiedOnDeathAndSynced() {
        IWarriorData d = data(player);
        d.setBasePowerLevel(5000);
        d.setMaxEnergy(2000);
        d.setCurrentEnergy(300);
        d.unlockTransformation(SUPER_FORM_1);
        d.setCurrentTransformation(SUPER_FORM_1);
        ServerPlayer loaded = new ServerPlayer(host.server(), host.level(), "Copy");
        // The player is written to a fresh tag with m_20240_ and read into a new ServerPlayer with
        // m_20258_, so power and form come back only if the data is saved with the entity.
        loaded.m_20258_(player.m_20240_(new CompoundTag()));
        assertEquals(5000, data(loaded).getBasePowerLevel());
        assertEquals(SUPER_FORM_1, data(loaded).getCurrentTransformation());

        ServerPlayer back = host.respawn(player, true); // out of the End: power and energy kept
        assertEquals(5000, data(back).getBasePowerLevel());
        assertEquals(300f, data(back).getCurrentEnergy());
        // A death respawn keeps base power 5000 but drops the form and comes back with 1000
        // energy, though max energy had been 2000.
        ServerPlayer reborn = host.respawn(back, false);
        assertEquals(5000, data(reborn).getBasePowerLevel());
        assertEquals(NONE, data(reborn).getCurrentTransformation());
        assertEquals(1000f, data(reborn).getCurrentEnergy());
        // The client already holds the respawned player's power, so the respawn itself sends a
        // sync.
        assertEquals(5000, data(client()).getBasePowerLevel());

        data(reborn).setBasePowerLevel(7000);
        host.tick(20);
        // Power set on the server reaches the client within 20 ticks with no explicit sync call.
        assertEquals(7000, data(client()).getBasePowerLevel());
        data(reborn).setMaxEnergy(3000);
        data(reborn).setCurrentEnergy(2500);
        data(reborn).sync();
        // sync() pushes the new energy at once, without any ticks.
        assertEquals(2500f, data(client()).getCurrentEnergy());

        data(client()).setBasePowerLevel(1);
        host.join("Dev", true);
        // The 1 written on the client's copy is replaced by 100 once a player joins, so login
        // sends fresh data.
        assertEquals(100, data(client()).getBasePowerLevel());

        // A dedicated server, without the client's classes, builds the sync it sends at login
        assertDoesNotThrow(() -> dedicatedServer(SyncWarriorDataPacket.class)
            .getConstructor(IWarriorData.class).newInstance(data(reborn)));
    }

    @Test
    void playerTickDrainsRegensAndCountsDown() {
        IWarriorData d = data(player);
        d.unlockTransformation(SUPER_FORM_3);
        d.setCurrentTransformation(SUPER_FORM_3);
        d.setCurrentEnergy(100);
        d.startCooldown("energy_blast", 2);
        d.setFlightUnlocked(true);
        d.setFlying(true);
        player.m_150110_().f_35935_ = true;
        host.tick();
        // One tick with Super Form 3 and flight takes 0.25 + 2 = 2.25 off 100, leaving 97.75, and
        // the 2-tick cooldown drops to 1.
        assertEquals(100 - 0.25f - 2, d.getCurrentEnergy(), 1e-4);
        assertEquals(1, d.getCooldownRemaining("energy_blast"));

        d.setCurrentEnergy(0.1f);
        // With 0.1 energy the next tick cannot pay: the form ends with strain, flight is cleared
        // both in the data and in m_150110_().f_35935_, and the cooldown has run out.
        host.tick();
        assertEquals(NONE, d.getCurrentTransformation());
        assertTrue(player.m_21023_(ModEffects.TRANSFORMATION_STRAIN.get()));
        assertTrue(told(player).contains("Transformation ended."));
        assertFalse(d.isFlying() || player.m_150110_().f_35935_);
        assertTrue(told(player).contains("Flight disabled."));
        assertFalse(d.isOnCooldown("energy_blast"));

        d.setMind(50);
        host.tick();
        // With no form and no flight, one tick at mind 50 regenerates 7.
        assertEquals(0.1f + 7, d.getCurrentEnergy(), 1e-4);

        // Power is set to 10000, the Super Form threshold, and then raised by 1 more; the unlock
        // must be announced only once.
        host.command(player, "/powerlevel set Dev 10000");
        host.tick();
        host.command(player, "/powerlevel add self 1");
        host.tick();
        // Splitting with limit -1 keeps trailing empty parts, so the number of parts minus one is
        // the number of occurrences.
        assertEquals(1, told(player).split("NEW TRANSFORMATION UNLOCKED", -1).length - 1);
        assertTrue(told(player).contains("Super Form"));
    }

    @Test
    void defenseReducesDamageAndHitFlashes() {
        Minecraft mc = Minecraft.m_91087_();
        host.tick(80);
        BufferedImage frame = mc.m_91268_().getImage();
        // The centre pixel before the hit, so the flash's change to it can be seen.
        int center = frame.getRGB(240, 240);
        data(player).setDefense(2500);
        player.m_6469_(player.m_269291_().m_269425_(), 8);
        // Defense 2500 turns the 8-point hit into 6, leaving 20 - 6 = 14 health; the
        // dedicated-server check below expects the same 6.
        assertEquals(14, player.m_21223_(), 1e-4);
        mc.renderFrame(0);
        assertNotEquals(center, frame.getRGB(240, 240));
        // After the hit the centre pixel's blue byte is 0xFF.
        assertEquals(0xFF, frame.getRGB(240, 240) & 0xFF);

        // A dedicated server reduces the hit and has no client screen to flash
        LivingHurtEvent hit = new LivingHurtEvent(player, player.m_269291_().m_269425_(), 8);
        assertDoesNotThrow(() -> dedicatedServer(PlayerEventHandler.class)
            .getMethod("onLivingHurt", LivingHurtEvent.class).invoke(null, hit));
        assertEquals(6, hit.getAmount(), 1e-4);
    }

    @Test
    void zenkaiOnNearDeathHitGrantsOnce() {
        player.m_6469_(player.m_269291_().m_269425_(), 17);
        assertTrue(player.m_21023_(ModEffects.ZENKAI_BOOST.get()));
        IWarriorData d = data(player);
        // A 17-point hit from full health grants zenkai: +1500 power, +15 strength and +9
        // endurance over the starting 100, 10 and 10.
        assertEquals(100 + 1500, d.getBasePowerLevel());
        assertEquals(10 + 15, d.getStrength());
        assertEquals(10 + 9, d.getEndurance());
        player.f_19802_ = 0;
        player.m_6469_(player.m_269291_().m_269425_(), 1);
        // With f_19802_ reset, a second hit lands, and power staying at 1600 shows zenkai is
        // granted once.
        assertEquals(1600, d.getBasePowerLevel());
    }

    @Test
    void hurt_defenseCapAndZenkaiBounds() {
        data(player).setDefense(100000);
        player.m_6469_(player.m_269291_().m_269425_(), 8);
        // Even defense 100000 only takes the 8-point hit down to 4, leaving health 16.
        assertEquals(16, player.m_21223_(), 1e-4);
        player.f_19802_ = 0;
        player.m_6469_(player.m_269291_().m_269425_(), 20);
        assertFalse(player.m_21023_(ModEffects.ZENKAI_BOOST.get()));
        player.f_19802_ = 0;
        player.m_6469_(player.m_269291_().m_269425_(), 100);
        // Neither a 20-point nor a 100-point hit grants zenkai, so only hits within a bounded
        // range trigger it.
        assertFalse(player.m_21023_(ModEffects.ZENKAI_BOOST.get()));
    }

    @Test
    void data_limits() {
        WarriorData d = new WarriorData();
        // Energy is clamped to 0..max: 5000 becomes 1000, consuming 2000 stops at 0, regenerating
        // 900 under a max of 500 stops at 500, and lowering the max to 200 pulls current energy
        // down with it.
        d.setCurrentEnergy(5000);
        assertEquals(1000, d.getCurrentEnergy());
        d.consumeEnergy(2000);
        assertEquals(0, d.getCurrentEnergy());
        d.setMaxEnergy(500);
        d.regenerateEnergy(900);
        assertEquals(500, d.getCurrentEnergy());
        d.setMaxEnergy(200);
        assertEquals(200, d.getCurrentEnergy());
        d.addStrength(-50);
        // Strength has a floor of 1 (10 - 50 would be -40); gravity is capped at 1000, slots have
        // a floor of 1, the training multiplier a floor of 0.1 and mastery a cap of 100.
        assertEquals(1, d.getStrength());
        d.setGravityLevel(5000);
        assertEquals(1000, d.getGravityLevel());
        d.setAbilitySlots(0);
        assertEquals(1, d.getAbilitySlots());
        d.setTrainingMultiplier(0);
        assertEquals(0.1f, d.getTrainingMultiplier());
        d.addTransformationMastery(SUPER_FORM_1, 150);
        assertEquals(100, d.getTransformationMastery(SUPER_FORM_1));
        d.setFlying(true);
        d.setCurrentTransformation(SUPER_FORM_1);
        // Flying and the form are refused because neither flight nor SUPER_FORM_1 was unlocked on
        // this fresh object.
        assertFalse(d.isFlying());
        assertEquals(NONE, d.getCurrentTransformation());
        d.setEquippedAbility(8, "x");
        d.setEquippedAbility(0, null);
        // Index 8 must not throw, and a null ability is stored as the empty string.
        assertEquals("", d.getEquippedAbilities()[0]);
        d.setHighestDamageDealt(50);
        d.setHighestDamageDealt(20);
        // The highest damage only rises; the lower 20 is ignored.
        assertEquals(50, d.getHighestDamageDealt());
    }

    @Test
    void data_nbtRoundTrip() {
        WarriorData d = new WarriorData();
        d.setBasePowerLevel(12345);
        d.setMaxEnergy(3000);
        d.setCurrentEnergy(2500);
        d.setDefense(40);
        d.unlockTransformation(MYSTIC);
        d.setCurrentTransformation(MYSTIC);
        d.setTransformationMastery(MYSTIC, 42);
        d.setFlightUnlocked(true);
        d.setFlying(true);
        d.addUnlockedAbility("kamehameha");
        d.setEquippedAbility(2, "kamehameha");
        d.setRace("saiyan");
        WarriorData r = new WarriorData();
        // Every field set above must survive serializeNBT into a fresh object's deserializeNBT.
        r.deserializeNBT(d.serializeNBT());
        assertEquals(12345, r.getBasePowerLevel());
        assertEquals(2500, r.getCurrentEnergy());
        assertEquals(3000, r.getMaxEnergy());
        assertEquals(40, r.getDefense());
        assertEquals(MYSTIC, r.getCurrentTransformation());
        // NONE counts as unlocked although only MYSTIC was unlocked explicitly.
        assertTrue(r.hasUnlockedTransformation(NONE));
        assertEquals(42, r.getTransformationMastery(MYSTIC));
        assertTrue(r.isFlying());
        assertTrue(r.hasUnlockedAbility("kamehameha"));
        assertEquals("kamehameha", r.getEquippedAbilities()[2]);
        assertEquals("saiyan", r.getRace());
    }

    /**
     * The mod class loaded anew as a dedicated server loads it: the game's client classes are
     * missing, while the mod's own client package and FML's environment load beside it.
     */
    private static Class<?> dedicatedServer(Class<?> modClass) throws ClassNotFoundException {
        ClassLoader game = WarriorDataTest.class.getClassLoader();
        // A child of the test's own loader: names it does not claim are delegated to that parent
        // as usual.
        ClassLoader server = new ClassLoader(game) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Every net.minecraft.client class is reported missing, as on a dedicated server.
                if (name.startsWith("net.minecraft.client.")) {
                    throw new ClassNotFoundException(name);
                }
                // The tested class and its nested classes, whose names share its prefix, the mod's
                // client package and FML's loading classes are defined afresh here, so their
                // references resolve through this loader and meet the refusal above; all other
                // names come from the parent.
                if (!name.startsWith(modClass.getName()) && !name.startsWith("com.nortarex.client.")
                        && !name.startsWith("net.minecraftforge.fml.loading.")) {
                    return super.loadClass(name, resolve);
                }
                // The lock and findLoadedClass keep each name defined once, since defining the
                // same name twice in one loader throws LinkageError.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> c = findLoadedClass(name);
                    if (c == null) {
                        // The bytes come from the parent's resources, bypassing the copy the
                        // parent has already loaded.
                        try (InputStream in = game.getResourceAsStream(name.replace('.', '/') + ".class")) {
                            byte[] b = in.readAllBytes();
                            c = defineClass(name, b, 0, b.length);
                        } catch (IOException e) {
                            throw new ClassNotFoundException(name, e);
                        }
                    }
                    return c;
                }
            }
        };
        // Initializing the class runs its static initializers here, so a client class touched
        // there fails too.
        return Class.forName(modClass.getName(), true, server);
    }
}
