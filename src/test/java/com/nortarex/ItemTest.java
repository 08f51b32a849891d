/*
 * Uses the mod's items as Dev through host.useItem, host.useItemOn or the item's own methods, then
 * checks the stats, effects, cooldowns, stack counts and messages that follow. hold() puts a stack
 * in the main hand and returns it, use() holds one item and uses it, and clearTold() empties Dev's
 * messages so that later checks see only new replies. Dev starts at power level 100 with 1000
 * energy.
 */
package com.nortarex;

import static org.junit.jupiter.api.Assertions.*;

import com.nortarex.capability.IWarriorData;
import com.nortarex.entity.LegendaryWarriorEntity;
import com.nortarex.init.ModCreativeTabs;
import com.nortarex.init.ModEffects;
import com.nortarex.init.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ItemTest extends HostTest {

    private static final InteractionHand MAIN = InteractionHand.MAIN_HAND;

    /**
     * Replaces whatever is in the main hand; the returned stack lets a test count it or call the
     * item directly.
     */
    private ItemStack hold(RegistryObject<Item> item, int count) {
        ItemStack stack = new ItemStack(item.get(), count);
        player.m_21008_(MAIN, stack);
        return stack;
    }

    private void use(RegistryObject<Item> item) {
        hold(item, 1);
        host.useItem(player, MAIN);
    }

    private void clearTold() {
        player.receivedMessages.clear();
    }

    @Test
    void scrollsUnlockFlightAndTeleport() {
        // 50000 meets both scroll thresholds, 10000 for flight and 50000 for teleport, and each
        // scroll is consumed on success.
        data(player).setPowerLevel(50000);
        use(ModItems.SCROLL_FLIGHT);
        assertTrue(data(player).hasUnlockedFlight());
        assertTrue(player.m_21120_(MAIN).m_41619_());
        use(ModItems.SCROLL_TELEPORT);
        assertTrue(data(player).hasUnlockedAbility("instant_transmission"));
        assertTrue(player.m_21120_(MAIN).m_41619_());
        assertTrue(told(player).contains("Flight Mastered!"));
        assertTrue(told(player).contains("Instant Transmission Mastered!"));
    }

    @Test
    void scrollsRefuseWhenTooWeakOrKnownAndKeepTheScroll() {
        IWarriorData d = data(player);
        // One below the 10000 threshold, flight stays locked, the scroll is kept and the reply
        // gives both the required and the current figure.
        d.setPowerLevel(9999);
        use(ModItems.SCROLL_FLIGHT);
        assertFalse(d.hasUnlockedFlight());
        assertEquals(1, player.m_21120_(MAIN).m_41613_());
        assertTrue(told(player).contains("Required: §f10000 §7| Current: §f9999"));
        d.setPowerLevel(10000);
        use(ModItems.SCROLL_FLIGHT);
        assertTrue(d.hasUnlockedFlight());
        // Clearing first leaves only the reply to a second flight scroll, which is refused and
        // kept.
        clearTold();
        use(ModItems.SCROLL_FLIGHT);
        assertEquals(1, player.m_21120_(MAIN).m_41613_());
        assertTrue(told(player).contains("already mastered flight"));

        // The teleport scroll follows the same rules at its own 50000 threshold.
        d.setPowerLevel(49999);
        use(ModItems.SCROLL_TELEPORT);
        assertFalse(d.hasUnlockedAbility("instant_transmission"));
        assertTrue(told(player).contains("Current: §f49999"));
        d.setPowerLevel(50000);
        use(ModItems.SCROLL_TELEPORT);
        clearTold();
        use(ModItems.SCROLL_TELEPORT);
        assertEquals(1, player.m_21120_(MAIN).m_41613_());
        assertTrue(told(player).contains("already mastered Instant Transmission"));
    }

    @Test
    void trainingItemsRaiseStatsAndAreUsedUp() {
        IWarriorData d = data(player);
        // Each training item is used up and puts itself on cooldown.
        for (RegistryObject<Item> item : List.of(ModItems.TRAINING_WEIGHTS, ModItems.HEAVY_WEIGHTS,
                ModItems.MEDITATION_SCROLL, ModItems.ENDURANCE_BAND)) {
            use(item);
            assertTrue(player.m_21120_(MAIN).m_41619_());
            assertTrue(player.m_36335_().m_41519_(item.get()));
        }
        // weights 1.5 -> +1 and 3 -> +3 strength, meditation +2 mind, band +1 endurance
        assertEquals(14, d.getStrength());
        assertEquals(12, d.getMind());
        assertEquals(11, d.getEndurance());
        // Power goes from 100 to 107 over the seven stat points gained here; the meditation reply,
        // sent after both weights, shows 106.
        assertEquals(107, d.getPowerLevel());
        assertEquals(1006f, d.getMaxEnergy());
        assertTrue(told(player).contains("+2 mind! Power Level: 106"));
    }

    @Test
    void itemCooldownsBlockReuseForTheirLength() {
        // Energy 0 keeps the energy drink from being refused as full, so each item in the table
        // starts its cooldown.
        data(player).setCurrentEnergy(0);
        // Each row pairs an item with its cooldown length in ticks.
        Object[][] table = {{ModItems.TRAINING_WEIGHTS, 60}, {ModItems.ENERGY_DRINK, 40},
            {ModItems.SCOUTER, 40}, {ModItems.ADVANCED_SCOUTER, 20}, {ModItems.BATTLE_ARMOR, 1200}};
        for (Object[] row : table) {
            use(cast(row[0]));
        }
        // After t ticks an item must still be cooling only while t is below its length: the
        // scouter at tick 39 but not at 40, and the battle armour until the last tick, 1200.
        for (int t = 1; t <= 1200; t++) {
            host.tick();
            for (Object[] row : table) {
                assertEquals(t < (int) row[1], player.m_36335_().m_41519_(cast(row[0]).get()), row[0] + " at " + t);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static RegistryObject<Item> cast(Object o) {
        return (RegistryObject<Item>) o;
    }

    @Test
    void senzuBeanEatenRestoresEverything() {
        IWarriorData d = data(player);
        // m_21223_ at 3, energy at 10 and suppression give the bean something to restore.
        player.m_21153_(3);
        d.setCurrentEnergy(10);
        player.m_7292_(new MobEffectInstance(ModEffects.POWER_SUPPRESSION.get(), 600, 0));
        hold(ModItems.SENZU_BEAN, 2);
        host.useItem(player, MAIN);
        // Eating takes 32 ticks: after 31 both beans remain, and one tick later one is eaten.
        host.tick(31);
        assertEquals(2, player.m_21120_(MAIN).m_41613_());
        host.tick();
        assertEquals(1, player.m_21120_(MAIN).m_41613_());
        // The bean sets m_21223_ to 20, removes suppression, adds two effects at amplifiers 2 and
        // 1 and fills energy to its max of 1000.
        assertEquals(20f, player.m_21223_());
        assertFalse(player.m_21023_(ModEffects.POWER_SUPPRESSION.get()));
        assertEquals(2, player.m_21124_(MobEffects.f_19605_).m_19564_());
        assertEquals(1, player.m_21124_(MobEffects.f_19618_).m_19564_());
        assertEquals(d.getMaxEnergy(), d.getCurrentEnergy());
        assertTrue(told(player).contains("Fully restored! Energy: 1000/1000"));
    }

    @Test
    void energyDrinkRestoresEnergy() {
        // An energy drink adds 500, taking 100 to 600.
        data(player).setCurrentEnergy(100);
        use(ModItems.ENERGY_DRINK);
        assertEquals(600f, data(player).getCurrentEnergy());
        assertTrue(player.m_21120_(MAIN).m_41619_());
        assertTrue(told(player).contains("+500 Energy! (600/1000)"));
    }

    @Test
    void energyDrinksStopAtMaxAndRefuseWhenFull() {
        data(player).setCurrentEnergy(900);
        // From 900 the mega drink adds only the 100 left below 1000, and the reply reports that
        // 100.
        use(ModItems.MEGA_ENERGY_DRINK);
        assertEquals(1000f, data(player).getCurrentEnergy());
        assertTrue(told(player).contains("+100 Energy! (1000/1000)"));
        // At full energy the drink is refused: the stack stays, no cooldown starts and the refusal
        // is the last message.
        use(ModItems.ENERGY_DRINK);
        assertEquals(1, player.m_21120_(MAIN).m_41613_());
        assertFalse(player.m_36335_().m_41519_(ModItems.ENERGY_DRINK.get()));
        assertTrue(told(player).endsWith("Energy is already full!"));
    }

    @Test
    void powerFruitEatenRaisesPowerAndMaxEnergy() {
        hold(ModItems.POWER_FRUIT, 1);
        host.useItem(player, MAIN);
        // The fruit is eaten over 32 ticks and raises both the power level and max energy by 1000.
        host.tick(32);
        assertTrue(player.m_21120_(MAIN).m_41619_());
        assertEquals(1100, data(player).getPowerLevel());
        assertEquals(1100f, data(player).getMaxEnergy());
        assertTrue(told(player).contains("Power increased! §f100 §7→ §a1100"));
    }

    /**
     * Joins a non-operator Bob at (1, 0, 0) with the given power level.
     */
    private ServerPlayer bob(long power) {
        ServerPlayer bob = join("Bob", 1, 0);
        data(bob).setPowerLevel(power);
        return bob;
    }

    @Test
    void scouterAreaScanListsNearestWithPower() {
        bob(250);
        // The warrior at (3, 0, 4) is 5 blocks from the scan, as the advanced reply's distance
        // shows.
        warrior(3, 4);
        use(ModItems.SCOUTER);
        // nearest first; red when over twice the scanner's 100; the warrior is 500 hp * 5 + 10 armour * 10
        assertTrue(told(player).contains("Scanning... ===\n§7Bob: §c250\n§7Legendary Warrior: §c2.6K\n"
            + "§7[Self] Power Level: §a100"), told(player));
        clearTold();
        // The advanced scouter adds the target's HP percentage and distance to each line.
        use(ModItems.ADVANCED_SCOUTER);
        assertTrue(told(player).contains("Legendary Warrior: §c2.6K §7[HP: 100%, Dist: 5.0m]"), told(player));
    }

    @Test
    void scouterDirectScanAndAreaLimits() {
        // direct scan: the game hands the held stack to the item with the clicked entity
        ServerPlayer bob = bob(120);
        ItemStack basic = hold(ModItems.SCOUTER, 1);
        // A basic direct scan names the target and its power; the advanced one also lists health,
        // armour, transformation and energy.
        basic.m_41720_().m_6880_(basic, player, bob, MAIN);
        assertEquals("§7[Scouter] §eBob\n§7Power Level: §e120", told(player));
        ItemStack adv = hold(ModItems.ADVANCED_SCOUTER, 1);
        clearTold();
        adv.m_41720_().m_6880_(adv, player, bob, MAIN);
        assertTrue(told(player).endsWith("§7Health: §c20.0/20.0\n§7Armor: §b0.0\n"
            + "§7Transformation: §dBase Form\n§7Energy: §b1000/1000"), told(player));

        // empty area; then a basic scouter lists the nearest 5 but warns of the unlisted 6th over 9,000,000
        host.tick(10);
        // Moved to x 100, Bob is outside the advanced scouter's range and the scan finds no one.
        bob.m_6034_(100, 0, 0);
        clearTold();
        use(ModItems.ADVANCED_SCOUTER);
        assertTrue(told(player).contains("No targets detected"));
        // Bob at x 10 is sixth nearest, behind five warriors at x 1 to 5, so the basic list leaves
        // him out, yet his 9,000,001 still triggers the warning.
        bob.m_6034_(10, 0, 0);
        data(bob).setPowerLevel(9_000_001);
        for (int i = 1; i <= 5; i++) {
            warrior(i, 0);
        }
        clearTold();
        use(ModItems.SCOUTER);
        assertFalse(told(player).contains("Bob"));
        // Splitting on the name gives one piece more than its occurrences, so the count is 5
        // listings.
        assertEquals(5, told(player).split("Legendary Warrior").length - 1);
        assertTrue(told(player).contains("[WARNING] Power level exceeding limits!"));
    }

    @Test
    void battleArmourRaisesDefenseByBaseAndPowerShare() {
        data(player).setPowerLevel(1234);
        // Battle armour is not consumed and adds 71 at power 1234 to the starting 10.
        use(ModItems.BATTLE_ARMOR);
        assertEquals(10 + 71, data(player).getDefense());
        assertEquals(1, player.m_21120_(MAIN).m_41613_());
        use(ModItems.ELITE_BATTLE_ARMOR);
        // Elite armour adds 25 plus 185, since 15% of 1234 is 185.1, for 210 more.
        assertEquals(10 + 71 + 210, data(player).getDefense());
        assertTrue(told(player).contains("Defense +210 (Base: 25, Power Scaling: +185)"));
    }

    @Test
    void dimensionKeyUsedOnBlockTellsDimension() {
        hold(ModItems.HYPERBOLIC_KEY, 1);
        BlockPos pos = new BlockPos(0, -1, 0);
        // Using the key on a block returns CONSUME, tells the dimension and keeps the key; it
        // answers PASS for the next 59 ticks and CONSUME again at 60.
        assertEquals(InteractionResult.CONSUME, host.useItemOn(player, MAIN, pos, Direction.UP));
        assertTrue(told(player).startsWith("§e[Hyperbolic Time Chamber Key]"));
        assertEquals(1, player.m_21120_(MAIN).m_41613_());
        host.tick(59);
        assertEquals(InteractionResult.PASS, host.useItemOn(player, MAIN, pos, Direction.UP));
        host.tick();
        assertEquals(InteractionResult.CONSUME, host.useItemOn(player, MAIN, pos, Direction.UP));
        List<Component> tip = new ArrayList<>();
        // The tooltip is built directly: its first line is the dimension name and the second
        // describes it.
        ModItems.OTHERWORLD_KEY.get().m_7373_(new ItemStack(ModItems.OTHERWORLD_KEY.get()), host.level(), tip, () -> false);
        assertEquals("§6Otherworld", tip.get(0).getString());
        assertTrue(tip.get(1).getString().contains("The realm of the divine"));
    }

    @Test
    void spawnEggSpawnsWarriorOnClickedBlock() {
        hold(ModItems.LEGENDARY_WARRIOR_SPAWN_EGG, 2);
        // Clicking the top of block (4, 0, 6) spawns the warrior at the centre of the block above,
        // (4.5, 1.0, 6.5), and spends one egg.
        host.useItemOn(player, MAIN, new BlockPos(4, 0, 6), Direction.UP);
        List<LegendaryWarriorEntity> spawned = host.level().m_6443_(LegendaryWarriorEntity.class,
            player.m_20191_().m_82400_(20), e -> true);
        assertEquals(1, spawned.size());
        assertEquals("(4.5, 1.0, 6.5)", spawned.get(0).m_20182_().toString());
        assertEquals(1, player.m_21120_(MAIN).m_41613_());
        // In creative, using the egg again leaves the count at 1.
        player.m_150110_().f_35937_ = true;
        host.useItemOn(player, MAIN, new BlockPos(4, 0, 6), Direction.UP);
        assertEquals(1, player.m_21120_(MAIN).m_41613_());
    }

    @Test
    void creativeTabListsModItemsInOrder() {
        // Reads each tab item's registry path; the list must match exactly, so adding or
        // reordering items means updating it.
        List<String> names = ModCreativeTabs.DBL_TAB.get().buildDisplayItems().stream()
            .map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).m_135815_()).toList();
        assertEquals(List.of("training_weights", "heavy_weights", "meditation_scroll", "endurance_band",
            "senzu_bean", "energy_drink", "mega_energy_drink", "power_fruit", "scouter", "advanced_scouter",
            "battle_armor", "elite_battle_armor", "energy_crystal", "pure_energy_crystal", "warrior_soul",
            "legendary_essence", "divine_fragment", "scroll_energy_blast", "scroll_power_blast", "scroll_flight",
            "scroll_teleport", "hyperbolic_key", "otherworld_key", "legendary_warrior_spawn_egg",
            "gravity_chamber_controller", "gravity_chamber_wall", "training_dummy", "punching_bag",
            "energy_crystal_block", "pure_energy_crystal_block", "energy_charger", "warrior_statue",
            "legend_monument", "hyperbolic_portal_frame", "otherworld_cloud", "energy_ore",
            "deepslate_energy_ore", "senzu_plant", "power_fruit_tree_sapling"), names);
    }
}
