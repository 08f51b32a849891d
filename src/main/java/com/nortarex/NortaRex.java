/*
 * Sets the mod up with Forge at load time. The constructor takes the mod event bus and passes it
 * to each content registry. It then registers the COMMON config spec and the network channel, and
 * finally subscribes this instance so registerCapabilities runs on that same bus. ClientModEvents
 * is subscribed only on the client distribution. It adds the config-screen factory and the
 * renderers for the two mod entities.
 */
package com.nortarex;

import com.nortarex.capability.IWarriorData;
import com.nortarex.client.gui.ConfigScreen;
import com.nortarex.client.renderer.EnergyBlastRenderer;
import com.nortarex.client.renderer.LegendaryWarriorRenderer;
import com.nortarex.config.DBLConfig;
import com.nortarex.init.ModAttributes;
import com.nortarex.init.ModBlocks;
import com.nortarex.init.ModCreativeTabs;
import com.nortarex.init.ModEffects;
import com.nortarex.init.ModEntities;
import com.nortarex.init.ModItems;
import com.nortarex.init.ModParticles;
import com.nortarex.init.ModSounds;
import com.nortarex.network.PacketHandler;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point: registers its content, config, network channel and capability.
 */
@Mod("nortarex")
public class NortaRex {

    /**
     * Shared logger under the mod id, reachable from any class as NortaRex.LOGGER.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("nortarex");

    public NortaRex() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModEntities.register(modEventBus);
        ModEffects.register(modEventBus);
        ModSounds.register(modEventBus);
        ModParticles.register(modEventBus);
        ModAttributes.register(modEventBus);
        ModCreativeTabs.register(modEventBus);

        // COMMON means one spec that both sides load; ClientTest reads the saved values back from
        // config/nortarex-common.toml.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, DBLConfig.SPEC);
        // Packet ids are handed out in registration order here, so this runs once, before any
        // packet can be sent.
        PacketHandler.register();
        // Registering the instance rather than the class is what lets the non-static
        // registerCapabilities receive bus events.
        modEventBus.register(this);
    }

    @SubscribeEvent
    public void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Declares the IWarriorData type so the token-based WarriorDataProvider.WARRIOR_DATA can
        // resolve to a usable capability.
        event.register(IWarriorData.class);
    }

    @Mod.EventBusSubscriber(modid = "nortarex", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                    () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new ConfigScreen(parent)));
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // The entity types are read through get() inside the event, once registration has
            // filled the registry entries.
            event.registerEntityRenderer(ModEntities.ENERGY_BLAST.get(), EnergyBlastRenderer::new);
            event.registerEntityRenderer(ModEntities.LEGENDARY_WARRIOR.get(), LegendaryWarriorRenderer::new);
        }
    }
}
