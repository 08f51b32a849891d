// Stand-in for Forge's FMLJavaModLoadingContext (net.minecraftforge.fml.javafmlmod), written for the nortarex mod.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

/** The Java-mod part of the loading context: gives the mod its own event bus. */
public class FMLJavaModLoadingContext {
    private final IEventBus modEventBus;

    /** Host-only. */
    public FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
    }

    /** The context of the mod being loaded. */
    public static FMLJavaModLoadingContext get() {
        return ModLoadingContext.get().extension();
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
