/*
 * When Forge fires RegisterCommandsEvent, the static handler adds the powerlevel command tree to
 * the event's dispatcher and logs that it did so.
 */
package com.nortarex.command;

import com.nortarex.NortaRex;

import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers all mod commands
 */
@Mod.EventBusSubscriber(modid = "nortarex")
public class ModCommands {
    
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        PowerLevelCommand.register(event.getDispatcher());
        NortaRex.LOGGER.info("Power level commands registered!");
    }
}
