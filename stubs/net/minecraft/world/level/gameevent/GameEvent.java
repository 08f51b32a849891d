// Stand-in for Minecraft's GameEvent (net.minecraft.world.level.gameevent), written for the nortarex mod.
package net.minecraft.world.level.gameevent;

/** A vibration-style world event; raised events are accepted and dropped. */
public class GameEvent {
    public static final GameEvent f_157810_ = new GameEvent("entity_place");

    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "GameEvent{" + name + "}";
    }
}
