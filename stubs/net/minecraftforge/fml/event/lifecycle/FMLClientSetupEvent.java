// Stand-in for Forge's FMLClientSetupEvent (net.minecraftforge.fml.event.lifecycle), written for the nortarex mod.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus after registries and configs are loaded, on the client only. */
public class FMLClientSetupEvent extends Event {
}
