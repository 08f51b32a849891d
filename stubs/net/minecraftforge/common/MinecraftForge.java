// Stand-in for Forge's MinecraftForge (net.minecraftforge.common), written for the nortarex mod.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** Holds the game event bus. */
public class MinecraftForge {
    /** The game bus: game events (ticks, players, entities, commands) are posted here. */
    public static final IEventBus EVENT_BUS = new EventBus();
}
