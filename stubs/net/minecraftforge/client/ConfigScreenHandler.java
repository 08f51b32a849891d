// Stand-in for Forge's ConfigScreenHandler (net.minecraftforge.client), written for the nortarex mod.
package net.minecraftforge.client;

import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.fml.IExtensionPoint;

/** Holds the extension point a mod uses to offer its config screen. */
public class ConfigScreenHandler {

    /** Makes the mod's config screen from the game and the screen to return to. */
    public record ConfigScreenFactory(BiFunction<Minecraft, Screen, Screen> screenFunction)
            implements IExtensionPoint<ConfigScreenFactory> {
    }
}
