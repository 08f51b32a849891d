// Stand-in for Minecraft's EntityDataSerializer (net.minecraft.network.syncher), written for the nortarex mod.
package net.minecraft.network.syncher;

/** The type of a synced entity value; values here are immutable boxes, nothing goes over a wire. */
public interface EntityDataSerializer<T> {
}
