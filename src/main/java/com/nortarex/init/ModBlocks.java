/*
 * Declares the mod's blocks in a deferred register, and registerBlock also queues a BlockItem with
 * the same name in ModItems.ITEMS for each one. Every block is built from
 * BlockBehaviour.Properties based on a vanilla block from Blocks, then adjusted by chained calls.
 * Several of these calls take a per-state function that returns a fixed number, while the energy
 * charger's function depends on its ACTIVE state. The item supplier resolves its block with get(),
 * which works because Forge registers blocks before items. Both this register and the ModItems
 * register must be attached to the mod event bus.
 */
package com.nortarex.init;

import com.nortarex.block.EnergyChargerBlock;
import com.nortarex.block.EnergyCrystalBlock;
import com.nortarex.block.GravityChamberBlock;
import com.nortarex.block.OtherworldCloudBlock;
import com.nortarex.block.SenzuPlantBlock;
import com.nortarex.block.StatueBlock;
import com.nortarex.block.TrainingDummyBlock;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry de todos os blocos do mod Dragon Block Legends.
 * Inclui blocos de treinamento, decoração, minérios de energia e estruturas.
 */
public class ModBlocks {
    /**
     * Entries are keyed nortarex:<name>, and the same name is reused for the block item, so a name
     * here must not also be used by an item registered in ModItems.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(
            ForgeRegistries.BLOCKS, "nortarex");

    // === Blocos de Treinamento ===
    public static final RegistryObject<Block> GRAVITY_CHAMBER_CONTROLLER = registerBlock("gravity_chamber_controller",
            () -> new GravityChamberBlock(BlockBehaviour.Properties.m_60926_(net.minecraft.world.level.block.Blocks.f_50075_)
                    .m_60913_(5.0f, 10.0f)
                    .m_60999_()
                    .m_60953_((state) -> 7)));

    /**
     * This is a plain Block with the controller's base block and the same 5.0f/10.0f arguments, so
     * the wall differs from the controller only in its class and in having no per-state function.
     */
    public static final RegistryObject<Block> GRAVITY_CHAMBER_WALL = registerBlock("gravity_chamber_wall",
            () -> new Block(BlockBehaviour.Properties.m_60926_(net.minecraft.world.level.block.Blocks.f_50075_)
                    .m_60913_(5.0f, 10.0f)
                    .m_60999_()));

    /**
     * PUNCHING_BAG below reuses TrainingDummyBlock with a different base block, lower numbers and
     * a sound type, so both blocks share whatever behaviour that class defines.
     */
    public static final RegistryObject<Block> TRAINING_DUMMY = registerBlock("training_dummy",
            () -> new TrainingDummyBlock(BlockBehaviour.Properties.m_60926_(net.minecraft.world.level.block.Blocks.f_50011_)
                    .m_60913_(3.0f, 5.0f)
                    .m_60955_()));

    public static final RegistryObject<Block> PUNCHING_BAG = registerBlock("punching_bag",
            () -> new TrainingDummyBlock(BlockBehaviour.Properties.m_60926_(net.minecraft.world.level.block.Blocks.f_50041_)
                    .m_60913_(2.0f, 3.0f)
                    .m_60955_()
                    .m_60918_(SoundType.f_56745_)));

    // === Blocos de Energia ===
    public static final RegistryObject<Block> ENERGY_CRYSTAL_BLOCK = registerBlock("energy_crystal_block",
            () -> new EnergyCrystalBlock(BlockBehaviour.Properties.m_60926_(net.minecraft.world.level.block.Blocks.f_152490_)
                    .m_60913_(3.0f, 5.0f)
                    .m_60953_((state) -> 10)
                    .m_60918_(SoundType.f_154654_)));

    /**
     * Same class, base block and sound type as ENERGY_CRYSTAL_BLOCK, with every number raised:
     * 4.0f/6.0f instead of 3.0f/5.0f, and a per-state value of 15 instead of 10.
     */
    public static final RegistryObject<Block> PURE_ENERGY_CRYSTAL_BLOCK = registerBlock("pure_energy_crystal_block",
            () -> new EnergyCrystalBlock(BlockBehaviour.Properties.m_60926_(net.minecraft.world.level.block.Blocks.f_152490_)
                    .m_60913_(4.0f, 6.0f)
                    .m_60953_((state) -> 15)
                    .m_60918_(SoundType.f_154654_)));

    /**
     * The lambda reads EnergyChargerBlock.ACTIVE from the state, so the value tracks the block
     * state: 12 while the property is true and 0 otherwise. That property must exist on the
     * block's state definition, or reading it throws.
     */
    public static final RegistryObject<Block> ENERGY_CHARGER = registerBlock("energy_charger",
            () -> new EnergyChargerBlock(BlockBehaviour.Properties.m_60926_(net.minecraft.world.level.block.Blocks.f_50075_)
                    .m_60913_(4.0f, 8.0f)
                    .m_60999_()
                    .m_60953_((state) -> state.m_61143_(EnergyChargerBlock.ACTIVE) ? 12 : 0)));

    // === Blocos Decorativos ===
    public static final RegistryObject<Block> WARRIOR_STATUE = registerBlock("warrior_statue",
            () -> new StatueBlock(BlockBehaviour.Properties.m_60926_(net.minecraft.world.level.block.Blocks.f_50069_)
                    .m_60913_(3.0f, 10.0f)
                    .m_60955_()));

    /**
     * Shares StatueBlock with WARRIOR_STATUE but adds a constant per-state value of 5 and much
     * larger numbers, 10.0f/100.0f against 3.0f/10.0f.
     */
    public static final RegistryObject<Block> LEGEND_MONUMENT = registerBlock("legend_monument",
            () -> new StatueBlock(BlockBehaviour.Properties.m_60926_(net.minecraft.world.level.block.Blocks.f_50080_)
                    .m_60913_(10.0f, 100.0f)
                    .m_60955_()
                    .m_60953_((state) -> 5)));

    // === Blocos Estruturais ===
    public static final RegistryObject<Block> HYPERBOLIC_PORTAL_FRAME = registerBlock("hyperbolic_portal_frame",
            () -> new Block(BlockBehaviour.Properties.m_60926_(net.minecraft.world.level.block.Blocks.f_50080_)
                    .m_60913_(50.0f, 1200.0f)
                    .m_60953_((state) -> 3)));

    /**
     * Same base block and sound type as PUNCHING_BAG, but built as OtherworldCloudBlock and set
     * with a single 0.5f call instead of a two-number pair.
     */
    public static final RegistryObject<Block> OTHERWORLD_CLOUD = registerBlock("otherworld_cloud",
            () -> new OtherworldCloudBlock(BlockBehaviour.Properties.m_60926_(net.minecraft.world.level.block.Blocks.f_50041_)
                    .m_60978_(0.5f)
                    .m_60955_()
                    .m_60918_(SoundType.f_56745_)));

    // === Minério de Energia ===
    public static final RegistryObject<Block> ENERGY_ORE = registerBlock("energy_ore",
            () -> new Block(BlockBehaviour.Properties.m_60926_(net.minecraft.world.level.block.Blocks.f_50089_)
                    .m_60913_(4.0f, 5.0f)
                    .m_60999_()
                    .m_60953_((state) -> 5)));

    /**
     * Mirrors ENERGY_ORE, with the same plain Block class, the same no-argument call and the same
     * per-state value of 5, but with a different base block and 5.0f/6.0f.
     */
    public static final RegistryObject<Block> DEEPSLATE_ENERGY_ORE = registerBlock("deepslate_energy_ore",
            () -> new Block(BlockBehaviour.Properties.m_60926_(net.minecraft.world.level.block.Blocks.f_152474_)
                    .m_60913_(5.0f, 6.0f)
                    .m_60999_()
                    .m_60953_((state) -> 5)));

    // === Blocos Naturais ===
    public static final RegistryObject<Block> SENZU_PLANT = registerBlock("senzu_plant",
            () -> new SenzuPlantBlock(BlockBehaviour.Properties.m_60926_(net.minecraft.world.level.block.Blocks.f_50092_)
                    .m_60910_()
                    .m_60977_()
                    .m_60966_()
                    .m_60918_(SoundType.f_56758_)));

    /**
     * Built as a plain Block with the same three no-argument calls as SENZU_PLANT, but with a
     * different base block and sound type.
     */
    public static final RegistryObject<Block> POWER_FRUIT_TREE_SAPLING = registerBlock("power_fruit_tree_sapling",
            () -> new Block(BlockBehaviour.Properties.m_60926_(net.minecraft.world.level.block.Blocks.f_50746_)
                    .m_60910_()
                    .m_60977_()
                    .m_60966_()
                    .m_60918_(SoundType.f_56740_)));

    /**
     * Registra um bloco e seu item correspondente.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        // The RegistryObject keeps the concrete type T for callers, although the block itself is
        // only created later, when the register's event fires.
        RegistryObject<T> registeredBlock = BLOCKS.register(name, block);
        // Every field in this class goes through registerBlock, so each block gets an item with an
        // identical name from this call; without it the block would have no inventory form.
        registerBlockItem(name, registeredBlock);
        // The block's handle is returned, not the item's; code that needs the item looks it up
        // separately.
        return registeredBlock;
    }

    private static <T extends Block> void registerBlockItem(String name, RegistryObject<T> block) {
        // block.get() runs lazily inside the supplier, at item registration time; calling it while
        // this class initialises would fail because blocks are not registered yet. The
        // Item.Properties are left at their defaults.
        ModItems.ITEMS.register(name,
                () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Attaches only the block register; the block items live in ModItems.ITEMS and appear only if
     * that register is attached as well.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
