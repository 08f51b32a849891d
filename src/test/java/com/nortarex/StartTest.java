/*
 * Starts the mod in the test host and checks its registers, block items, entity attributes,
 * config, network channel, capability, key mappings and renderers, then that a frame paints pixels
 * and the config screen opens. The config tests edit the TOML file on disk, start a new host and
 * read the values back. After each test the changed config values are set back and saved, so later
 * tests begin from the same settings.
 */
package com.nortarex;

import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.nortarex.capability.WarriorDataProvider;
import com.nortarex.client.gui.ConfigScreen;
import com.nortarex.config.DBLConfig;
import com.nortarex.init.*;
import com.nortarex.network.PacketHandler;
import com.nortarex.transformation.Transformation;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Host;

class StartTest extends HostTest {

    @AfterEach
    void restoreConfig() {
        // Runs after every test; without it a value changed by one test would carry into the
        // config of the next.
        DBLConfig.MAX_POWER_LEVEL.set(100000000);
        DBLConfig.ENERGY_REGEN_RATE.set(0.02);
        DBLConfig.FIRST_PERSON_PARTICLES.set(true);
        DBLConfig.SPEC.save();
    }

    @Test
    void modStartRegistersEverything() {
        for (DeferredRegister<?> reg : List.of(ModItems.ITEMS, ModBlocks.BLOCKS, ModEntities.ENTITIES,
                ModEffects.EFFECTS, ModSounds.SOUNDS, ModParticles.PARTICLES, ModAttributes.ATTRIBUTES,
                ModCreativeTabs.CREATIVE_TABS)) {
            // An empty register fails here, and calling get on each entry fails for any entry that
            // was not actually registered.
            assertFalse(reg.getEntries().isEmpty());
            reg.getEntries().forEach(RegistryObject::get);
        }
        for (RegistryObject<?> block : ModBlocks.BLOCKS.getEntries()) {
            // The item under each block's id is cast to BlockItem and its m_40614_ must return
            // that very block instance; a missing or plain item fails the cast or the call.
            BlockItem item = (BlockItem) ForgeRegistries.ITEMS.getValue(block.getId());
            assertSame(block.get(), item.m_40614_());
        }
        assertNotNull(DefaultAttributes.getSupplier(ModEntities.LEGENDARY_WARRIOR.get()));
        assertTrue(DBLConfig.SPEC.isLoaded());
        // The message count is exact, so adding or removing a packet type means changing this
        // number.
        assertEquals(5, PacketHandler.INSTANCE.messageCount());
        assertTrue(WarriorDataProvider.WARRIOR_DATA.isRegistered());
        Minecraft mc = Minecraft.m_91087_();
        // Only mappings whose name starts with the mod's key prefix are counted, so the game's own
        // keys do not affect the nine.
        assertEquals(9, Arrays.stream(mc.f_91066_.keyMappings).filter(k -> k.getName().startsWith("key.nortarex.")).count());
        assertTrue(EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(mc.m_91290_())).keySet()
                .containsAll(List.of(ModEntities.ENERGY_BLAST.get(), ModEntities.LEGENDARY_WARRIOR.get())));
        // After one tick the window image must hold at least one non-transparent pixel.
        host.tick();
        assertTrue(painted(mc.m_91268_().getImage()) > 0);
        assertInstanceOf(ConfigScreen.class, host.openModConfig());
    }

    @Test
    void configFileWrittenAndReadBack() {
        CommentedFileConfig file = configFile();
        // The file the host wrote must already match the spec before it is edited.
        assertTrue(DBLConfig.SPEC.isCorrect(file));
        file.set(List.of("Training Settings", "maxPowerLevel"), 5000);
        file.save();
        host = Host.start(gameDir);
        player = host.join("Dev", true);
        host.command(player, "/powerlevel add self 9000");
        // With maxPowerLevel lowered to 5000 on disk and a new host started, the starting 100 plus
        // 9000 would be 9100 but is held at 5000, showing the file value was read.
        assertEquals(5000, data(player).getBasePowerLevel());
    }

    @Test
    void config_outOfRangeValuesCorrectedAndFileRewritten() {
        CommentedFileConfig file = configFile();
        file.set(List.of("Training Settings", "maxPowerLevel"), 500);
        file.set(List.of("Training Settings", "gravityChamberMultiplier"), "high");
        file.set(List.of("Energy Settings", "energyRegenRate"), 7.0);
        file.save();
        // Each value is out of range or of the wrong type: 500 becomes 1000, the string "high"
        // becomes 5.0, and 7.0 becomes 1.0.
        Host.start(gameDir);
        assertEquals(1000, DBLConfig.MAX_POWER_LEVEL.get());
        assertEquals(5.0, DBLConfig.GRAVITY_CHAMBER_MULTIPLIER.get());
        assertEquals(1.0, DBLConfig.ENERGY_REGEN_RATE.get());
        // Loading the file again afresh shows the corrected values were written back and pass the
        // spec.
        assertTrue(DBLConfig.SPEC.isCorrect(configFile()));
    }

    @Test
    void config_firstPersonParticlesSwitchesHitFlashAndAura() {
        Minecraft mc = Minecraft.m_91087_();
        host.tick(80);
        // Pixel count of a frame with no hit, used as the baseline below.
        int plain = painted(mc.m_91268_().getImage());
        DBLConfig.FIRST_PERSON_PARTICLES.set(false);
        player.m_6469_(player.m_269291_().m_269425_(), 1);
        mc.renderFrame(0);
        // With the option off, a 1-point hit must paint nothing beyond the baseline; with it on,
        // the next frame paints more.
        assertEquals(plain, painted(mc.m_91268_().getImage()));
        DBLConfig.FIRST_PERSON_PARTICLES.set(true);
        mc.renderFrame(0);
        assertTrue(painted(mc.m_91268_().getImage()) > plain);
        // a transformed player's aura particles reach the client only with the option on
        data(player).unlockTransformation(Transformation.SUPER_FORM_1);
        data(player).setCurrentTransformation(Transformation.SUPER_FORM_1);
        host.tick();
        assertFalse(mc.f_91073_.particles.isEmpty());
        DBLConfig.FIRST_PERSON_PARTICLES.set(false);
        // Particles from earlier ticks are cleared so the empty check sees only what the next tick
        // sends.
        mc.f_91073_.particles.clear();
        host.tick();
        assertTrue(mc.f_91073_.particles.isEmpty());
    }

    private CommentedFileConfig configFile() {
        // The config is read through night-config with sync(), so save writes to disk before
        // returning, and load reads the current contents.
        Path path = host.gameDir().resolve("config").resolve("nortarex-common.toml");
        CommentedFileConfig file = CommentedFileConfig.builder(path).sync().build();
        file.load();
        return file;
    }

    // Number of pixels drawn on the frame.
    private static int painted(BufferedImage image) {
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                // A pixel counts as painted when its alpha byte, the top 8 bits of ARGB, is above
                // zero; the unsigned shift keeps that in 0..255 instead of going negative.
                n += (image.getRGB(x, y) >>> 24) > 0 ? 1 : 0;
            }
        }
        return n;
    }
}
