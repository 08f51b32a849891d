// Stand-in for Minecraft's Registry (net.minecraft.core), written for the nortarex mod.
package net.minecraft.core;

/** Marker type for registry keys (ResourceKey<Registry<T>>); the registries live in Forge's stand-in. */
public interface Registry<T> {
}
