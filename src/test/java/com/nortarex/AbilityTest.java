/*
 * Tests abilities end to end on a running host. It covers learning abilities from scrolls, the
 * ability key on the client, server refusals, energy costs and cooldowns, and each ability's
 * effect in the world. Most tests go through cast. cast sets the server copy's base power, unlocks
 * the id there, and then taps Z with the id in the client's first equipped slot. Results are read
 * from the server copy, from entities in the level, and from the messages the player was told.
 */
package com.nortarex;

import static org.junit.jupiter.api.Assertions.*;

import com.nortarex.capability.IWarriorData;
import com.nortarex.entity.EnergyBlastEntity;
import com.nortarex.entity.LegendaryWarriorEntity;
import com.nortarex.init.ModEntities;
import com.nortarex.init.ModItems;
import com.nortarex.item.AbilityScrollItem;
import com.nortarex.transformation.Transformation;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class AbilityTest extends HostTest {

    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    // Puts the ability in the client's first slot and presses Z, as the player does.
    private static void press(String id) {
        // Only the client copy is changed; the server still applies its own unlock, energy, power
        // and cooldown checks, as useRefusals shows.
        data(client()).setEquippedAbility(0, id);
        Minecraft.m_91087_().pressKey(GLFW.GLFW_KEY_Z);
        Minecraft.m_91087_().releaseKey(GLFW.GLFW_KEY_Z);
    }

    private void cast(String id, long power) {
        // Power and unlock go on the server copy, which decides whether the press is accepted.
        data(player).setBasePowerLevel(power);
        data(player).addUnlockedAbility(id);
        press(id);
    }

    private static boolean hurt(LivingEntity m) {
        // True once m_21223_ has dropped below m_21233_; used throughout as "took a hit".
        return m.m_21223_() < m.m_21233_();
    }

    private EnergyBlastEntity blast() {
        // Returns the first energy blast in the level and throws if there is none, so callers
        // expect their cast to have produced one.
        return (EnergyBlastEntity) host.level().getAllEntities().stream()
                .filter(e -> e instanceof EnergyBlastEntity).findFirst().orElseThrow();
    }

    private ItemStack useScroll(Item scroll) {
        // The scroll replaces whatever was in the main hand; the stack left there after use is
        // returned for the caller's checks.
        player.m_21008_(HAND, new ItemStack(scroll));
        host.useItem(player, HAND);
        return player.m_21120_(HAND);
    }

    @Test
    void scrollTeachesAbility() {
        assertTrue(useScroll(ModItems.SCROLL_ENERGY_BLAST.get()).m_41619_());
        assertTrue(data(player).hasUnlockedAbility("energy_blast"));
        assertTrue(told(player).contains("Ability Learned! ===\n§eEnergy Blast"));
    }

    @Test
    void scrollRefusalsKeepScrollAndTooltip() {
        data(player).addUnlockedAbility("energy_blast");
        assertEquals(1, useScroll(ModItems.SCROLL_ENERGY_BLAST.get()).m_41613_());
        assertTrue(told(player).endsWith("You already know §fEnergy Blast§e!"));
        data(player).setBasePowerLevel(300);
        data(player).unlockTransformation(Transformation.SUPER_FORM_1);
        data(player).setCurrentTransformation(Transformation.SUPER_FORM_1); // 600, base 300
        // Refused although transformed power is 600: the scroll compares its 500 requirement with
        // base power, 300.
        assertEquals(1, useScroll(ModItems.SCROLL_POWER_BLAST.get()).m_41613_());
        assertTrue(told(player).endsWith("Insufficient power! Required: §f500"));
        assertFalse(data(player).hasUnlockedAbility("power_blast"));
        // A scroll built with an id no ability has; it is refused and its tooltip reads Unknown
        // Ability.
        Item unknown = new AbilityScrollItem(new Item.Properties(), "nope");
        assertEquals(1, useScroll(unknown).m_41613_());
        assertTrue(told(player).endsWith("Invalid ability scroll!"));
        List<Component> tip = new ArrayList<>();
        // Both tooltips append to the same list, so the joined text runs from Power Blast's lines
        // straight into the unknown scroll's line.
        ModItems.SCROLL_POWER_BLAST.get().m_7373_(ItemStack.f_41583_, host.level(), tip, () -> false);
        unknown.m_7373_(ItemStack.f_41583_, host.level(), tip, () -> false);
        // Each line gets a trailing newline, so the assertions can match across line boundaries.
        String text = tip.stream().map(Component::getString).reduce("", (a, b) -> a + b + "\n");
        assertTrue(text.startsWith("§6Teaches: §ePower Blast\n"));
        assertTrue(text.contains("§7Required Power: §c500\n§8Right-click to learn\n§cUnknown Ability"));
    }

    @Test
    void abilityKeyRunsItAndStartsCooldown() {
        // Cost and cooldown are applied while the key press is handled, with no server tick in
        // between; 15 is the value right after the cast.
        cast("energy_blast", 100);
        assertEquals(970, data(player).getCurrentEnergy());
        assertEquals(15, data(player).getCooldownRemaining("energy_blast"));
        assertEquals(player, blast().m_19749_());
    }

    @Test
    void useRefusals() {
        IWarriorData d = data(player);
        // Nothing is unlocked on the server yet, so this press is refused before energy or power
        // are looked at.
        press("energy_blast");
        assertTrue(told(player).endsWith("You haven't unlocked this ability!"));
        d.addUnlockedAbility("power_blast");
        press("power_blast");
        assertTrue(told(player).endsWith("Need 500 power to use this ability!"));
        d.setCurrentEnergy(20);
        // With 20 energy and power still below 500, the reply is about energy, so energy is
        // checked before power.
        press("power_blast");
        assertTrue(told(player).endsWith("Not enough energy! Need: §f60.0"));
        d.setCurrentEnergy(1000);
        d.unlockTransformation(Transformation.SUPER_FORM_1);
        d.setCurrentTransformation(Transformation.SUPER_FORM_1); // base 30000 counts, not 60000
        // cast raises base power to 30000, still short of final_flash's 50000; the refusal spends
        // no energy and starts no cooldown.
        cast("final_flash", 30000);
        assertTrue(told(player).endsWith("Need 50000 power to use this ability!"));
        assertEquals(1000, d.getCurrentEnergy());
        assertFalse(d.isOnCooldown("final_flash"));
        d.setCurrentTransformation(Transformation.NONE);
        cast("energy_blast", 100);
        host.tick(); // server tick counts the cooldown down to 14
        press("energy_blast");
        // The 14 remaining is in ticks and is shown as whole seconds, so 14/20 truncates to 0s; in
        // ClientTest, 100 shows as 5s.
        assertTrue(told(player).endsWith("Ability on cooldown: §f0s"));
        assertFalse(d.isOnCooldown("power_blast"));
        // Refused presses spawn nothing; the single blast comes from the accepted energy_blast
        // cast.
        assertEquals(1, host.level().getAllEntities().stream().filter(e -> e instanceof EnergyBlastEntity).count());
    }

    @Test
    void blastFliesHitsAndKnocksBack() {
        // Bob stands in the blast's path and Cid two blocks behind him, to check that the blast
        // stops at its first target.
        ServerPlayer target = join("Bob", 0, 12), behind = join("Cid", 0, 14);
        cast("energy_blast", 1000);
        EnergyBlastEntity b = blast();
        assertEquals(2.5f, b.getDamage());
        host.tick(3);
        // After three ticks the blast is past z 4 but Bob is unhurt, so the hit comes from the
        // blast reaching him, not at once along the line.
        assertFalse(hurt(target));
        assertTrue(b.m_20189_() > 4);
        host.tick(5);
        assertTrue(b.m_213877_());
        // Cid staying unhurt shows the blast ends on its first hit and does not pass through.
        assertTrue(hurt(target) && !hurt(behind));
        assertTrue(target.m_20184_().f_82481_ > 0);
    }

    @Test
    void onlyBlastsAboveSizeOneDamageTheArea() {
        // near stands one block off the line, so only an area effect at the impact can reach it.
        ServerPlayer a = join("Bob", 0, 6), near = join("Cid", 1, 5);
        cast("energy_blast", 1000);
        host.tick(5);
        assertTrue(hurt(a));
        assertFalse(hurt(near));
        cast("power_blast", 1000);
        host.tick(5);
        // power_blast's larger blast hurts near as well, where energy_blast's did not.
        assertTrue(hurt(near));
    }

    @Test
    void blastHitsBlockExpiresAndIsSaved() {
        // A block in the path at z 8; energy_blast must end against it within six ticks.
        host.level().m_7731_(new BlockPos(0, 1, 8), Blocks.f_50069_.m_49966_(), 3);
        cast("energy_blast", 100);
        EnergyBlastEntity first = blast();
        host.tick(6);
        assertTrue(first.m_213877_());
        player.m_146926_(-90); // look straight up
        cast("mega_blast", 3000);
        EnergyBlastEntity b = blast();
        // Aimed upward the mega blast hits nothing, so only its lifetime ends it: both blasts are
        // present after 150 + 50 ticks and gone on the 201st.
        host.tick(150);
        EnergyBlastEntity copy = new EnergyBlastEntity(ModEntities.ENERGY_BLAST.get(), host.level());
        // Round-trips the blast through its saved tag; the copy expires on the same tick as the
        // original, so its age survives along with damage, size and colour.
        copy.m_20258_(b.m_20240_(new CompoundTag()));
        assertEquals(b.getDamage(), copy.getDamage());
        assertEquals(2.5f, copy.getBlastSize());
        assertEquals(0xFF0000, copy.getBlastColor());
        host.level().m_7967_(copy);
        host.tick(50);
        assertFalse(b.m_213877_() || copy.m_213877_());
        host.tick();
        assertTrue(b.m_213877_() && copy.m_213877_());
    }

    @Test
    void beamHitsAndBurnsAllOnTheLine() {
        ServerPlayer a = join("Bob", 0, 5);
        LegendaryWarriorEntity b = warrior(0, 20), off = warrior(4, 10);
        // kamehameha at base 10000 acts within the key press, with no tick: everything on the line
        // is hurt and Bob's m_6060_ is set, while the warrior at x 4 stays untouched.
        cast("kamehameha", 10000);
        assertEquals(900, data(player).getCurrentEnergy());
        assertTrue(hurt(a) && a.m_6060_() && hurt(b));
        assertFalse(hurt(off));
    }

    @Test
    void explosionFallsOffToTheEdge() {
        LegendaryWarriorEntity near = warrior(0, 1), far = warrior(0, 4), out = warrior(0, 6);
        cast("energy_explosion", 10000);
        assertTrue(near.m_21223_() < far.m_21223_() && hurt(far));
        assertFalse(hurt(out));
        // The two pushes fit 2 × (1 − d/5) for d = 1 and d = 4, an edge at 5 that the warrior at 6
        // lies beyond.
        assertEquals(1.6, near.m_20184_().f_82481_, 1e-6);
        assertEquals(0.4, far.m_20184_().f_82481_, 1e-6);
    }

    @Test
    void buffsCompoundAndGiveEffects() {
        cast("power_up", 25000);
        cast("rage_boost", 25000);
        // The two buffs multiply the training multiplier together rather than adding, which gives
        // 3.75.
        assertEquals(3.75f, data(player).getTrainingMultiplier(), 1e-5);
        assertEquals(1, player.m_21124_(MobEffects.f_19600_).m_19564_());
        assertEquals(1, player.m_21124_(MobEffects.f_19596_).m_19564_());
        assertEquals(0, player.m_21124_(MobEffects.f_19606_).m_19564_());
        assertEquals(850, data(player).getCurrentEnergy());
        host.tick(301); // the buffs have run out
        assertEquals(1f, data(player).getTrainingMultiplier());
    }

    @Test
    void dashLaunchesAlongLook() {
        player.m_146926_(45); // look 45 degrees down: the vertical part is cut to 30%
        cast("afterimage", 300);
        Vec3 v = player.m_20184_();
        assertEquals(0, v.f_82479_, 1e-6);
        // At 45 degrees the look vector's vertical and horizontal parts are equal, so -1.4367 is
        // 30% of 4.7891; x stays 0 because the look has no x part.
        assertEquals(-1.4367, v.f_82480_, 1e-3);
        assertEquals(4.7891, v.f_82481_, 1e-3);
        assertTrue(player.f_19864_);
    }

    @Test
    void instantTransmissionToLookedAtBlock() {
        host.level().m_7731_(new BlockPos(0, 1, 10), Blocks.f_50069_.m_49966_(), 3);
        cast("instant_transmission", 3000);
        // The block at z 10 is the first thing on the line; the caster lands at the centre of the
        // square before it, z 9.5, at y 1, leaving 950 energy.
        assertEquals(new Vec3(0.5, 1, 9.5), player.m_20182_());
        assertEquals(950, data(player).getCurrentEnergy());
    }

    @Test
    void landingShiftsUpOutOfBlocks() {
        host.level().m_7731_(new BlockPos(0, 0, 100), Blocks.f_50069_.m_49966_(), 3);
        host.level().m_7731_(new BlockPos(0, 1, 100), Blocks.f_50069_.m_49966_(), 3);
        cast("instant_transmission", 3000);
        // The landing square at z 100 is filled at y 0 and y 1, so the landing is raised to y 2,
        // just above them.
        assertEquals(new Vec3(0.5, 2, 100.5), player.m_20182_());
    }

    @Test
    void ultimateHitsAheadWithKnockbackAndFire() {
        ServerPlayer hit = join("Bob", 0, 25);
        LegendaryWarriorEntity behind = warrior(0, -5);
        cast("final_flash", 50000);
        assertTrue(hurt(hit) && hit.m_6060_());
        // Bob, 25 ahead, is hit, has m_6060_ set and is given exactly (0, 0, 5); the warrior 5
        // behind is not reached.
        assertEquals(new Vec3(0, 0, 5), hit.m_20184_());
        assertFalse(hurt(behind));
    }
}
