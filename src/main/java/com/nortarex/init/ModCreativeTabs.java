/*
 * Registers one creative-mode tab, built from an item-stack supplier, a translatable component
 * keyed itemGroup.nortarex and a callback that fills the tab. The callback receives an output and
 * adds entries one by one in the written order, grouped under the inline headings. The stack
 * supplier and the callback are lambdas, so they resolve ModItems and ModBlocks entries with get()
 * only when invoked, after those registers have fired. Each referenced entry must therefore be
 * registered and its register attached, or get() fails while the tab is filled.
 */
package com.nortarex.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry das abas criativas do mod Dragon Block Legends.
 * Cria uma aba personalizada no inventário criativo.
 */
public class ModCreativeTabs {
    /**
     * The tab id becomes nortarex:nortarex_tab.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(
            Registries.f_279569_, "nortarex");

    /**
     * The translation key itemGroup.nortarex needs an entry in the language files, or the raw key
     * is displayed.
     */
    public static final RegistryObject<CreativeModeTab> DBL_TAB = CREATIVE_TABS.register(
            "nortarex_tab", () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.ENERGY_CRYSTAL.get()))
                    .m_257941_(Component.m_237115_("itemGroup.nortarex"))
                    .m_257501_((parameters, output) -> {
                        // Equipamentos de Treinamento
                        output.m_246326_(ModItems.TRAINING_WEIGHTS.get());
                        // Each m_246326_ call hands one item-like value to the output; listing the
                        // same entry twice would add a duplicate.
                        output.m_246326_(ModItems.HEAVY_WEIGHTS.get());
                        output.m_246326_(ModItems.MEDITATION_SCROLL.get());
                        output.m_246326_(ModItems.ENDURANCE_BAND.get());

                        // Itens Utilitários
                        output.m_246326_(ModItems.SENZU_BEAN.get());
                        output.m_246326_(ModItems.ENERGY_DRINK.get());
                        output.m_246326_(ModItems.MEGA_ENERGY_DRINK.get());
                        output.m_246326_(ModItems.POWER_FRUIT.get());
                        // Both scouter tiers are listed next to each other, and each needs its own
                        // registered item in ModItems.
                        output.m_246326_(ModItems.SCOUTER.get());
                        output.m_246326_(ModItems.ADVANCED_SCOUTER.get());
                        output.m_246326_(ModItems.BATTLE_ARMOR.get());
                        output.m_246326_(ModItems.ELITE_BATTLE_ARMOR.get());

                        // Cristais de Energia
                        output.m_246326_(ModItems.ENERGY_CRYSTAL.get());
                        // ENERGY_CRYSTAL also feeds the tab's item-stack supplier above, so it
                        // appears both there and in this list.
                        output.m_246326_(ModItems.PURE_ENERGY_CRYSTAL.get());

                        // Itens Raros
                        output.m_246326_(ModItems.WARRIOR_SOUL.get());
                        output.m_246326_(ModItems.LEGENDARY_ESSENCE.get());
                        output.m_246326_(ModItems.DIVINE_FRAGMENT.get());

                        // Scrolls
                        output.m_246326_(ModItems.SCROLL_ENERGY_BLAST.get());
                        output.m_246326_(ModItems.SCROLL_POWER_BLAST.get());
                        output.m_246326_(ModItems.SCROLL_FLIGHT.get());
                        output.m_246326_(ModItems.SCROLL_TELEPORT.get());

                        // Chaves
                        output.m_246326_(ModItems.HYPERBOLIC_KEY.get());
                        // These names must exist as fields in ModItems; renaming one there breaks
                        // compilation here, and dropping its registration makes get() fail when
                        // the tab is filled.
                        output.m_246326_(ModItems.OTHERWORLD_KEY.get());

                        // Spawn Eggs
                        output.m_246326_(ModItems.LEGENDARY_WARRIOR_SPAWN_EGG.get());

                        // Blocos de Treinamento
                        output.m_246326_(ModBlocks.GRAVITY_CHAMBER_CONTROLLER.get());
                        // Blocks are passed as item-like values, so each depends on the BlockItem
                        // that ModBlocks.registerBlock queued under the same name.
                        output.m_246326_(ModBlocks.GRAVITY_CHAMBER_WALL.get());
                        output.m_246326_(ModBlocks.TRAINING_DUMMY.get());
                        output.m_246326_(ModBlocks.PUNCHING_BAG.get());

                        // Blocos de Energia
                        output.m_246326_(ModBlocks.ENERGY_CRYSTAL_BLOCK.get());
                        output.m_246326_(ModBlocks.PURE_ENERGY_CRYSTAL_BLOCK.get());
                        // ENERGY_CHARGER is listed as one entry, although its per-state value
                        // changes with ACTIVE.
                        output.m_246326_(ModBlocks.ENERGY_CHARGER.get());

                        // Blocos Decorativos
                        output.m_246326_(ModBlocks.WARRIOR_STATUE.get());
                        output.m_246326_(ModBlocks.LEGEND_MONUMENT.get());
                        output.m_246326_(ModBlocks.HYPERBOLIC_PORTAL_FRAME.get());
                        // Decorative and structural blocks are grouped under one heading, in the
                        // same order as they are declared in ModBlocks.
                        output.m_246326_(ModBlocks.OTHERWORLD_CLOUD.get());

                        // Minérios
                        output.m_246326_(ModBlocks.ENERGY_ORE.get());
                        output.m_246326_(ModBlocks.DEEPSLATE_ENERGY_ORE.get());

                        // Plantas
                        output.m_246326_(ModBlocks.SENZU_PLANT.get());
                        // With this line all fifteen blocks declared in ModBlocks are in the tab;
                        // a block added there later appears here only if a matching line is added.
                        output.m_246326_(ModBlocks.POWER_FRUIT_TREE_SAPLING.get());
                    }).m_257652_());

    /**
     * Must be attached to the mod event bus; the callback can succeed only if ModItems and
     * ModBlocks are registered too, since it calls get() on their entries.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_TABS.register(eventBus);
    }
}
