// Stand-in for Forge's IEventBus (net.minecraftforge.eventbus.api), written for the nortarex mod.
package net.minecraftforge.eventbus.api;

/** An event bus: listeners are @SubscribeEvent methods, the event type is their single parameter. */
public interface IEventBus {
    /** A Class registers its static @SubscribeEvent methods, any other object its instance ones. */
    void register(Object target);

    /** Sends the event to every matching listener in registration order; returns isCanceled(). */
    boolean post(Event event);
}
