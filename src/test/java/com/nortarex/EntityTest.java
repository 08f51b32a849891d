/*
 * Exercises the Legendary Warrior and its energy blasts on the server and in the client renderer.
 * Warriors come from the spawn egg through spawn() or from warrior(); tests then tick the host and
 * read targets, blasts, phases, the boss bar and the values after a save and load. The render test
 * draws one client frame with frame() and measures the recorded vertices, so it removes the blast
 * before measuring the warrior.
 */
package com.nortarex;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.nortarex.entity.EnergyBlastEntity;
import com.nortarex.entity.LegendaryWarriorEntity;
import com.nortarex.init.ModEntities;
import com.nortarex.init.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class EntityTest extends HostTest {

    @Test
    void warriorHuntsNearestPlayerWithBlastsThenMelee() {
        // Far at x 90 is 50 blocks from a warrior at x 40; after 31 ticks the warrior must target
        // Dev and have fired a blast of damage 10.
        ServerPlayer far = join("Far", 90, 0);
        LegendaryWarriorEntity w = spawn(40);
        host.tick(31);
        assertSame(player, w.m_5448_());
        EnergyBlastEntity blast = (EnergyBlastEntity) host.level().getAllEntities().stream()
            .filter(e -> e instanceof EnergyBlastEntity).findFirst().orElseThrow();
        assertSame(w, blast.m_19749_());
        assertEquals(10, blast.getDamage());
        // One block from the warrior, the next tick's melee brings Dev's m_21223_ to 5.
        player.m_6034_(w.m_20185_() + 1, 0, w.m_20189_()); // behind the warrior, away from the blast
        host.tick();
        assertEquals(5, player.m_21223_(), 0.05);
    }

    @Test
    void warriorBlastHitsPlayerEightBlocksAwayOnLevelGround() {
        LegendaryWarriorEntity w = warrior(8, 0);
        // At 8 blocks no blast is fired in 31 ticks, so blasts serve only at long range; a blast
        // fired by hand still reaches Dev within 8 ticks and takes 10.
        for (int i = 0; i < 31; i++) { // the player backs off to stay 8 blocks away: not long range
            player.m_6034_(w.m_20185_() - 8, 0, w.m_20189_());
            host.tick();
        }
        assertTrue(host.level().getAllEntities().stream().noneMatch(e -> e instanceof EnergyBlastEntity));
        w.fireEnergyBlast(player);
        host.tick(8);
        assertEquals(10, player.m_21223_(), 0.05);
    }

    @Test
    void warriorPhasesBuffReduceDamageShowBarAndSave() throws Exception {
        player.m_150110_().f_35937_ = true; // creative: not attacked
        // Far, 1000 blocks away, must stay off the boss bar while Dev is on it.
        ServerPlayer far = join("Far", 1000, 0);
        LegendaryWarriorEntity w = spawn(5);
        host.tick();
        BossEvent bar = bar(w);
        assertTrue(((ServerBossEvent) bar).m_8324_().contains(player));
        assertFalse(((ServerBossEvent) bar).m_8324_().contains(far));
        hurt(w, 210); // 290 of 500
        host.tick();
        // Falling to 290 of 500 moves the warrior to phase 2: it heals 50 (10% of 500) to 340,
        // m_21233_ becomes 600, f_22281_ becomes 22.5 and the bar turns blue.
        assertEquals(2, w.getPhase());
        assertEquals(340, w.m_21223_(), 0.01); // healed 10%
        assertEquals(600, w.m_21233_(), 0.01);
        assertEquals(22.5, w.m_21133_(Attributes.f_22281_), 1e-6);
        assertEquals(BossEvent.BossBarColor.BLUE, bar.m_19103_());
        assertEquals(0x00BFFF, w.getAuraColor());
        host.tick(20);
        // The 100 damage lands as 85 in phase 2, taking 340 to 255.
        hurt(w, 100);
        assertEquals(255, w.m_21223_(), 0.01); // 15% less in phase 2
        host.tick(200); // past the transition cooldown
        // Dropping to 155 of 600 after the cooldown moves the warrior to phase 3.
        hurt(w, 100);
        host.tick();
        assertEquals(3, w.getPhase());
        assertEquals(BossEvent.BossBarColor.RED, bar.m_19103_());

        // A new warrior loaded from w's saved tag comes back in phase 3, along with the aura
        // colour, an m_21233_ of 720 (1.2 times 600) and an f_22281_ of 33.75 (1.5 times 22.5).
        LegendaryWarriorEntity loaded = ModEntities.LEGENDARY_WARRIOR.get().m_20615_(host.level());
        loaded.m_20258_(w.m_20240_(new CompoundTag()));
        assertEquals(3, loaded.getPhase());
        assertEquals(0xFF4500, loaded.getAuraColor());
        assertEquals(720, loaded.m_21233_(), 0.01);
        assertEquals(33.75, loaded.m_21133_(Attributes.f_22281_), 1e-6);
    }

    @Test
    void renderersTintBlastQuadsAndScaleWarriorByPhase() {
        client().m_146922_(90); // the camera turns with the player
        EnergyBlastEntity blast = new EnergyBlastEntity(ModEntities.ENERGY_BLAST.get(), host.level());
        blast.setBlastSize(2);
        blast.setBlastColor(0xFF8040);
        blast.m_6034_(0, 0, 5);
        host.level().m_7967_(blast);
        // The blast is the only entity drawn, so the first buffer holds its quads: 8 vertices make
        // two quads, an opaque core and a glow at half alpha.
        BufferBuilder quads = frame().buffers.values().iterator().next();
        assertEquals(8, quads.vertices.size());
        float width = 0;
        for (BufferBuilder.Vertex v : quads.vertices) {
            assertEquals(0, v.x(), 1e-4); // faces the camera turned 90 degrees
            assertEquals(1, v.r(), 1e-6);
            // Each colour channel is the matching byte of 0xFF8040 divided by 255.
            assertEquals(128 / 255f, v.g(), 1e-6);
            assertEquals(64 / 255f, v.b(), 1e-6);
            width = Math.max(width, Math.abs(v.z()) * 2);
        }
        assertEquals(1, quads.vertices.get(0).a());
        assertEquals(0.5f, quads.vertices.get(7).a());
        // The width is twice the largest |z|: size 2 times 1.5 for the glow gives 3.
        assertEquals(3, width, 1e-4); // size 2, glow 1.5 times wider

        blast.m_146870_();
        LegendaryWarriorEntity w = spawn(5);
        // Phase 3 must draw the warrior 1.2 times as tall as phase 1, with a texture named for
        // each phase.
        float h1 = height(frame(), "phase1");
        w.setPhase(3);
        assertEquals(1.2f, height(frame(), "phase3") / h1, 1e-4);
    }

    /**
     * Puts a spawn egg in Dev's hand, uses it on the top face of the block below (x, 0, 0) and
     * returns the first warrior in the level, so a test should hold only one.
     */
    private LegendaryWarriorEntity spawn(int x) {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.LEGENDARY_WARRIOR_SPAWN_EGG.get()));
        host.useItemOn(player, InteractionHand.MAIN_HAND, new BlockPos(x, -1, 0), Direction.UP);
        return (LegendaryWarriorEntity) host.level().getAllEntities().stream()
            .filter(e -> e instanceof LegendaryWarriorEntity).findFirst().orElseThrow();
    }

    private static void hurt(LegendaryWarriorEntity w, float amount) {
        w.m_6469_(w.m_269291_().m_269425_(), amount);
    }

    private static BossEvent bar(LegendaryWarriorEntity w) throws Exception {
        // Reads the private bossEvent field by reflection.
        var field = LegendaryWarriorEntity.class.getDeclaredField("bossEvent");
        field.setAccessible(true);
        return (BossEvent) field.get(w);
    }

    /** What one frame drew of the entities around the camera. */
    private static MultiBufferSource.BufferSource frame() {
        Minecraft.m_91087_().renderFrame(0);
        return Minecraft.m_91087_().entityBuffers;
    }

    /** Height of everything drawn, checking the texture names the phase. */
    private static float height(MultiBufferSource.BufferSource buffers, String phase) {
        // Exactly one buffer must be filled, so the warrior must be the only thing drawn when this
        // runs.
        assertEquals(1, buffers.buffers.size());
        var entry = buffers.buffers.entrySet().iterator().next();
        assertTrue(entry.getKey().texture().toString().endsWith("legendary_warrior_" + phase + ".png"));
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (BufferBuilder.Vertex v : entry.getValue().vertices) {
            min = Math.min(min, v.y());
            max = Math.max(max, v.y());
        }
        return (float) (max - min);
    }
}
