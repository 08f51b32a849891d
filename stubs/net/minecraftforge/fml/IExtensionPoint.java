// Stand-in for Forge's IExtensionPoint (net.minecraftforge.fml), written for the nortarex mod.
package net.minecraftforge.fml;

/** Marker for the records a mod hands to ModLoadingContext.registerExtensionPoint. */
public interface IExtensionPoint<T extends Record> {
}
