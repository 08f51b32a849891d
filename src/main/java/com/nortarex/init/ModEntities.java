/*
 * Declares two entity types in a deferred register and supplies the attribute set for
 * LEGENDARY_WARRIOR. The annotation subscribes the class to the mod event bus, so
 * registerAttributes runs when Forge fires EntityAttributeCreationEvent, which happens after the
 * entity types are registered. Each builder is passed a string id built from the same namespace
 * and path as its registry name, for example nortarex:energy_blast.
 */
package com.nortarex.init;

import com.nortarex.entity.EnergyBlastEntity;
import com.nortarex.entity.LegendaryWarriorEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registry de todas as entidades do mod Dragon Block Legends.
 * Inclui projéteis de energia e guerreiros lendários.
 */
@Mod.EventBusSubscriber(modid = "nortarex", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntities {
    /**
     * Entries are keyed nortarex:<name>; each id string passed to its builder repeats that key.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(
            ForgeRegistries.ENTITY_TYPES, "nortarex");

    // === Projéteis ===
    public static final RegistryObject<EntityType<EnergyBlastEntity>> ENERGY_BLAST = ENTITIES.register("energy_blast",
            () -> EntityType.Builder.<EnergyBlastEntity>m_20704_(EnergyBlastEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(8)
                    .m_20717_(2)
                    .m_20712_(new ResourceLocation("nortarex", "energy_blast").toString()));

    // === Entidades Lendárias ===
    public static final RegistryObject<EntityType<LegendaryWarriorEntity>> LEGENDARY_WARRIOR = ENTITIES.register("legendary_warrior",
            () -> EntityType.Builder.<LegendaryWarriorEntity>m_20704_(LegendaryWarriorEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8f, 2.2f)
                    .m_20702_(16)
                    .m_20719_()
                    .m_20712_(new ResourceLocation("nortarex", "legendary_warrior").toString()));

    /**
     * Invoked by Forge through the class annotation and not called directly; it maps only
     * LEGENDARY_WARRIOR to the set produced from LegendaryWarriorEntity.createAttributes(), so
     * ENERGY_BLAST receives no attributes here.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // get() resolves at this point because entity types are registered before this event
        // fires.
        event.put(LEGENDARY_WARRIOR.get(), LegendaryWarriorEntity.createAttributes().m_22265_());
    }

    /**
     * Must be called with the mod event bus; the annotation wires only registerAttributes, not
     * this register.
     */
    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }
}
