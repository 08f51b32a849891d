/*
 * Declares the mod's items on one Forge deferred register: each static field hands a name and a
 * supplier to ITEMS.register and keeps the returned RegistryObject as its handle. The suppliers do
 * not run when the fields are set. They run only when the registry event fires on the bus that
 * register attaches ITEMS to, and the handles can be resolved only after that. Many entries pass a
 * few fixed numbers or strings to item classes, and what those values do is decided inside those
 * classes.
 */
package com.nortarex.init;

import com.nortarex.item.AbilityScrollItem;
import com.nortarex.item.BattleArmorItem;
import com.nortarex.item.DBLSpawnEggItem;
import com.nortarex.item.DimensionKeyItem;
import com.nortarex.item.EnergyDrinkItem;
import com.nortarex.item.FlightScrollItem;
import com.nortarex.item.PowerFruitItem;
import com.nortarex.item.ScouterItem;
import com.nortarex.item.SenzuBeanItem;
import com.nortarex.item.TeleportScrollItem;
import com.nortarex.item.TrainingItem;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every field is static, so all the register calls below run in declaration order during class
 * initialization, which happens at the latest when register is first called.
 */
public class ModItems {
    
    /**
     * This namespace must match the one in ModParticles and ModSounds, since each name below
     * becomes "nortarex:<name>". Names must be unique within this register, or the
     * second registration of a name is rejected.
     */
    public static final DeferredRegister<Item> ITEMS = 
        DeferredRegister.create(ForgeRegistries.ITEMS, "nortarex");
    
    // ==================== TRAINING ITEMS ====================
    public static final RegistryObject<Item> TRAINING_WEIGHTS = ITEMS.register("training_weights",
        () -> new TrainingItem(new Item.Properties().m_41487_(1), TrainingItem.TrainingType.STRENGTH, 1.5f, "strength"));
    
    /**
     * Same type and string as training_weights, and only the float differs: 3.0f against 1.5f,
     * twice that value.
     */
    public static final RegistryObject<Item> HEAVY_WEIGHTS = ITEMS.register("heavy_weights",
        () -> new TrainingItem(new Item.Properties().m_41487_(1), TrainingItem.TrainingType.STRENGTH, 3.0f, "strength"));
    
    /**
     * The only training entry that passes MIND, and it passes 16 to m_41487_ where the other three
     * pass 1; its string "mind" is the lower-case type name, as with the others.
     */
    public static final RegistryObject<Item> MEDITATION_SCROLL = ITEMS.register("meditation_scroll",
        () -> new TrainingItem(new Item.Properties().m_41487_(16), TrainingItem.TrainingType.MIND, 2.0f, "mind"));
    
    /**
     * ENDURANCE with the same 1.5f as training_weights, so those two differ only by type and
     * string.
     */
    public static final RegistryObject<Item> ENDURANCE_BAND = ITEMS.register("endurance_band",
        () -> new TrainingItem(new Item.Properties().m_41487_(1), TrainingItem.TrainingType.ENDURANCE, 1.5f, "endurance"));
    
    // ==================== CONSUMABLES ====================
    public static final RegistryObject<Item> SENZU_BEAN = ITEMS.register("senzu_bean",
        () -> new SenzuBeanItem(new Item.Properties().m_41487_(16)
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(20).m_38758_(2.0f).m_38765_().m_38767_())));
    
    /**
     * Passes a float, 500.0f, to its own class rather than a FoodProperties chain;
     * mega_energy_drink below uses the same class with four times this value.
     */
    public static final RegistryObject<Item> ENERGY_DRINK = ITEMS.register("energy_drink",
        () -> new EnergyDrinkItem(new Item.Properties().m_41487_(16), 500.0f));
    
    /**
     * 2000.0f is four times the 500.0f of energy_drink, and 8 instead of 16 goes to m_41487_.
     */
    public static final RegistryObject<Item> MEGA_ENERGY_DRINK = ITEMS.register("mega_energy_drink",
        () -> new EnergyDrinkItem(new Item.Properties().m_41487_(8), 2000.0f));
    
    /**
     * Uses the same FoodProperties chain as senzu_bean but with 8 and 1.0f in place of 20 and
     * 2.0f; the trailing 1000L is a long literal, so the PowerFruitItem constructor takes a
     * parameter a long can be passed to.
     */
    public static final RegistryObject<Item> POWER_FRUIT = ITEMS.register("power_fruit",
        () -> new PowerFruitItem(new Item.Properties().m_41487_(16)
            .m_41489_(new FoodProperties.Builder()
                .m_38760_(8).m_38758_(1.0f).m_38765_().m_38767_()), 1000L));
    
    // ==================== SCOUTER ====================
    public static final RegistryObject<Item> SCOUTER = ITEMS.register("scouter",
        () -> new ScouterItem(new Item.Properties().m_41487_(1)));
    
    /**
     * Calls the ScouterItem constructor that takes an extra boolean, passing true, while scouter
     * above uses the one-argument form.
     */
    public static final RegistryObject<Item> ADVANCED_SCOUTER = ITEMS.register("advanced_scouter",
        () -> new ScouterItem(new Item.Properties().m_41487_(1), true));
    
    // ==================== ARMOR ====================
    public static final RegistryObject<Item> BATTLE_ARMOR = ITEMS.register("battle_armor",
        () -> new BattleArmorItem(new Item.Properties().m_41487_(1), 10, 0.05f));

    /**
     * Both numbers are three times battle_armor's: 25 against 10 and 0.15f against 0.05f.
     */
    public static final RegistryObject<Item> ELITE_BATTLE_ARMOR = ITEMS.register("elite_battle_armor",
        () -> new BattleArmorItem(new Item.Properties().m_41487_(1), 25, 0.15f));

    
    // ==================== MATERIALS ====================
    public static final RegistryObject<Item> ENERGY_CRYSTAL = ITEMS.register("energy_crystal",
        () -> new Item(new Item.Properties()));
    
    /**
     * Set up exactly like energy_crystal with default properties, so only the registry name tells
     * the two apart.
     */
    public static final RegistryObject<Item> PURE_ENERGY_CRYSTAL = ITEMS.register("pure_energy_crystal",
        () -> new Item(new Item.Properties()));
    
    /**
     * A plain Item with no custom class, where the only setting is Rarity.RARE passed through
     * m_41497_.
     */
    public static final RegistryObject<Item> WARRIOR_SOUL = ITEMS.register("warrior_soul",
        () -> new Item(new Item.Properties().m_41497_(Rarity.RARE)));
    
    /**
     * Set up exactly like divine_fragment below, both with Rarity.EPIC, so the names alone
     * separate them.
     */
    public static final RegistryObject<Item> LEGENDARY_ESSENCE = ITEMS.register("legendary_essence",
        () -> new Item(new Item.Properties().m_41497_(Rarity.EPIC)));
    
    public static final RegistryObject<Item> DIVINE_FRAGMENT = ITEMS.register("divine_fragment",
        () -> new Item(new Item.Properties().m_41497_(Rarity.EPIC)));
    
    // ==================== ABILITY SCROLLS ====================
    public static final RegistryObject<Item> SCROLL_ENERGY_BLAST = ITEMS.register("scroll_energy_blast",
        () -> new AbilityScrollItem(new Item.Properties().m_41487_(1), "energy_blast"));
    
    /**
     * Each ability scroll's string is its registry name with the scroll_ prefix removed; here
     * scroll_power_blast gives power_blast.
     */
    public static final RegistryObject<Item> SCROLL_POWER_BLAST = ITEMS.register("scroll_power_blast",
        () -> new AbilityScrollItem(new Item.Properties().m_41487_(1), "power_blast"));
    
    /**
     * From here on the ability scrolls also pass a Rarity to m_41497_, in the order UNCOMMON,
     * RARE, EPIC, EPIC, RARE, EPIC, while the first two scrolls pass none.
     */
    public static final RegistryObject<Item> SCROLL_MEGA_BLAST = ITEMS.register("scroll_mega_blast",
        () -> new AbilityScrollItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON), "mega_blast"));
    
    public static final RegistryObject<Item> SCROLL_KAMEHAMEHA = ITEMS.register("scroll_kamehameha",
        () -> new AbilityScrollItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), "kamehameha"));
    
    public static final RegistryObject<Item> SCROLL_FINAL_FLASH = ITEMS.register("scroll_final_flash",
        () -> new AbilityScrollItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC), "final_flash"));
    
    public static final RegistryObject<Item> SCROLL_SPIRIT_BOMB = ITEMS.register("scroll_spirit_bomb",
        () -> new AbilityScrollItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC), "spirit_bomb"));
    
    public static final RegistryObject<Item> SCROLL_DEATH_BEAM = ITEMS.register("scroll_death_beam",
        () -> new AbilityScrollItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), "death_beam"));
    
    public static final RegistryObject<Item> SCROLL_OMEGA_BLAST = ITEMS.register("scroll_omega_blast",
        () -> new AbilityScrollItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC), "omega_blast"));
    
    /**
     * Unlike the scrolls above, FlightScrollItem and TeleportScrollItem take only properties and
     * no ability string.
     */
    public static final RegistryObject<Item> SCROLL_FLIGHT = ITEMS.register("scroll_flight",
        () -> new FlightScrollItem(new Item.Properties().m_41487_(1)));
    
    public static final RegistryObject<Item> SCROLL_TELEPORT = ITEMS.register("scroll_teleport",
        () -> new TeleportScrollItem(new Item.Properties().m_41487_(1)));
    
    // ==================== DIMENSION KEYS ====================
    public static final RegistryObject<Item> HYPERBOLIC_KEY = ITEMS.register("hyperbolic_key",
        () -> new DimensionKeyItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.RARE), 
            "hyperbolic_time_chamber"));
    
    /**
     * Its string "otherworld" matches the item name without _key, whereas hyperbolic_key passes
     * the longer "hyperbolic_time_chamber".
     */
    public static final RegistryObject<Item> OTHERWORLD_KEY = ITEMS.register("otherworld_key",
        () -> new DimensionKeyItem(new Item.Properties().m_41487_(1).m_41497_(Rarity.EPIC), 
            "otherworld"));
    
    // ==================== SPAWN EGGS ====================
    public static final RegistryObject<Item> LEGENDARY_WARRIOR_SPAWN_EGG = ITEMS.register("legendary_warrior_spawn_egg",
    	    () -> new DBLSpawnEggItem(new Item.Properties().m_41487_(64)));
    
    /**
     * Must run during mod setup, before the item registry event fires; calling this static method
     * finishes class initialization first, so every entry above is already queued when ITEMS is
     * attached.
     */
    public static void register(IEventBus eventBus) {
        // Attaches the register as a listener on the given bus, and the suppliers are invoked only
        // when that bus fires the item registry event.
        ITEMS.register(eventBus);
    }
}
