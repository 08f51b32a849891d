/*
 * Checks the mod's blocks on a running host. Each block is placed by putting its registered item
 * in the main hand and using it on a position; it is then used, hit or ticked. The tests cover the
 * gravity chamber's switching, level cycling and training, and the shared combo counter of the
 * dummy and bag. They also cover the crystal and charger refilling energy, measured against a far
 * player as a baseline, the cloud's slowing of falls, and that the other blocks place as
 * themselves.
 */
package com.nortarex;

import static org.junit.jupiter.api.Assertions.*;

import com.nortarex.block.GravityChamberBlock;
import com.nortarex.init.ModBlocks;
import com.nortarex.init.ModEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class BlockTest extends HostTest {

    @Test
    void activeChamberPressesAndTrainsAirbornePlayers() {
        BlockPos pos = place("gravity_chamber_controller", 2, 0, 0);
        // A use with m_20260_ set switches the chamber on; plain uses only step GRAVITY_LEVEL.
        player.m_20260_(true);
        use(pos);
        player.m_20260_(false);
        for (int i = 0; i < 4; i++) {
            use(pos);
        }
        assertTrue(state(pos).m_61143_(GravityChamberBlock.ACTIVE));
        assertTrue(told(player).contains("ACTIVATED"));
        host.tick(20);
        assertEquals(4, player.m_21124_(ModEffects.GRAVITY_PRESSURE.get()).m_19564_());
        assertEquals(15, data(player).getStrength());
        assertEquals(20, data(player).getEndurance());
    }

    @Test
    void chamberWrapsAndSkipsInactiveFarAndIdlePlayers() {
        BlockPos pos = place("gravity_chamber_controller", 2, 0, 0);
        place("gravity_chamber_wall", 0, -1, 0); // floor: the player stands
        for (int i = 0; i < 10; i++) {
            use(pos);
        }
        // Ten plain uses bring the level back round to 1, and the chamber is still off, so the
        // next 20 ticks apply nothing.
        assertEquals(1, state(pos).m_61143_(GravityChamberBlock.GRAVITY_LEVEL));
        // Far stands 20 away, past the chamber's reach, and gets no pressure even once it is on.
        ServerPlayer far = join("Far", 20, 0);
        host.tick(20);
        assertFalse(player.m_21023_(ModEffects.GRAVITY_PRESSURE.get()));
        player.m_20260_(true);
        use(pos);
        host.tick(20);
        assertTrue(player.m_21023_(ModEffects.GRAVITY_PRESSURE.get()));
        assertFalse(far.m_21023_(ModEffects.GRAVITY_PRESSURE.get()));
        // Standing on the floor with the chamber on gives pressure but no training; after
        // m_6858_(true) the next 20-tick cycle adds 1 strength.
        assertEquals(10, data(player).getStrength());
        player.m_6858_(true);
        host.tick(20);
        assertEquals(11, data(player).getStrength());
    }

    @Test
    void hitsTrainAndEveryHundredthComboGivesBonus() {
        BlockPos dummy = place("training_dummy", 2, 0, 0);
        BlockPos bag = place("punching_bag", -2, 0, 0);
        for (int i = 0; i < 100; i++) {
            host.attackBlock(player, dummy);
        }
        assertEquals(100, data(player).getComboCounter());
        assertEquals(111, data(player).getStrength());
        assertEquals(111, data(player).getSpeed());
        assertEquals(305, data(player).getPowerLevel());
        assertTrue(told(player).contains("Combo x100"));
        // The bag shares the dummy's combo counter, so a single use takes it from 100 to 101.
        use(bag);
        assertEquals(101, data(player).getComboCounter());
    }

    @Test
    void crystalRegeneratesNearbyAndBoostsOnUse() {
        BlockPos pos = place("energy_crystal_block", 2, 0, 0);
        ServerPlayer far = emptyFarAndDev();
        host.tick(40);
        assertTrue(Minecraft.m_91087_().f_91073_.particles.stream().anyMatch(p -> p.type() == ParticleTypes.f_123810_ && p.ySpeed() == 0.02)); // display tick
        // Both players start at 0, and any energy they gain on their own cancels in the
        // difference; the crystal's share over 40 ticks is 20.
        assertEquals(20, data(player).getCurrentEnergy() - data(far).getCurrentEnergy(), 0.01);
        data(player).setCurrentEnergy(0);
        use(pos);
        // Using the crystal at 0 energy adds 100 at once and starts a cooldown on the crystal's
        // item.
        assertEquals(100, data(player).getCurrentEnergy(), 0.01);
        assertTrue(told(player).contains("Energy: §b100/1000"));
        assertTrue(player.m_36335_().m_41519_(ModBlocks.ENERGY_CRYSTAL_BLOCK.get().m_5456_()));
        use(pos); // on cooldown: no second boost
        assertEquals(100, data(player).getCurrentEnergy(), 0.01);
    }

    @Test
    void activeChargerLightsAndRechargesNearby() {
        BlockPos pos = place("energy_charger", 1, 0, 0);
        assertEquals(0, state(pos).m_60791_());
        use(pos);
        // The first use switches the charger on, taking the state's m_60791_ from 0 to 12.
        assertEquals(12, state(pos).m_60791_());
        ServerPlayer far = emptyFarAndDev();
        host.tick(10);
        // Over 10 ticks the active charger gives 50 more than Far receives.
        assertEquals(50, data(player).getCurrentEnergy() - data(far).getCurrentEnergy(), 0.01);
    }

    @Test
    void chargerSwitchedOffGivesNothing() {
        BlockPos pos = place("energy_charger", 1, 0, 0);
        use(pos);
        // A second use switches it back off.
        use(pos);
        assertTrue(told(player).contains("DEACTIVATED"));
        ServerPlayer far = emptyFarAndDev();
        host.tick(10);
        assertEquals(data(far).getCurrentEnergy(), data(player).getCurrentEnergy(), 0.01);
    }

    @Test
    void cloudSlowsFallAndResetsFallDistance() {
        place("otherworld_cloud", 0, 0, 0);
        player.m_6034_(1.2, 1, 0.5); // falls past the cloud's edge
        player.m_20334_(0, -0.5, 0);
        player.f_19789_ = 5;
        host.tick();
        // One tick turns the -0.5 from m_20334_ into a y part between -0.2 and 0, and f_19789_
        // goes from 5 to 0.
        assertTrue(player.m_20184_().f_82480_ > -0.2 && player.m_20184_().f_82480_ < 0);
        assertEquals(0, player.f_19789_);
    }

    @Test
    void otherBlocksHaveItemsAndCanBePlaced() {
        String[] names = {"gravity_chamber_wall", "warrior_statue", "legend_monument", "hyperbolic_portal_frame",
            "energy_ore", "deepslate_energy_ore", "senzu_plant", "power_fruit_tree_sapling"};
        for (int i = 0; i < names.length; i++) {
            // Blocks go 2 apart along x at z 5 so none sits against another; the assertion message
            // names the failing block.
            BlockPos pos = place(names[i], 2 * i, 0, 5);
            assertEquals(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("nortarex", names[i])),
                state(pos).m_60734_(), names[i]);
        }
    }

    private BlockPos place(String name, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        // The block's own item goes in the main hand, and using it on pos places it; the tests
        // then look for the block at pos.
        player.m_21008_(InteractionHand.MAIN_HAND,
            new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("nortarex", name))));
        use(pos);
        return pos;
    }

    private void use(BlockPos pos) {
        // Every use is on the UP face with the main hand, so one helper both places held blocks
        // and activates placed ones.
        host.useItemOn(player, InteractionHand.MAIN_HAND, pos, Direction.UP);
    }

    private BlockState state(BlockPos pos) {
        return host.level().m_8055_(pos);
    }

    /** A second player out of range; both start with no energy. */
    private ServerPlayer emptyFarAndDev() {
        // Far at x 30 is out of range of each block tested, and zeroing both players gives the
        // energy comparisons equal starting points.
        ServerPlayer far = join("Far", 30, 0);
        data(far).setCurrentEnergy(0);
        data(player).setCurrentEnergy(0);
        return far;
    }
}
