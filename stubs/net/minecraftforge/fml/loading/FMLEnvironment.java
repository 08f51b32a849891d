// Stand-in for Forge's FMLEnvironment (net.minecraftforge.fml.loading), written for the nortarex mod.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

/** The environment the game was started in. */
public class FMLEnvironment {
    /** The physical side: the client where the game's client classes can be loaded, else a dedicated server. */
    public static final Dist dist = clientPresent() ? Dist.CLIENT : Dist.DEDICATED_SERVER;

    private static boolean clientPresent() {
        try {
            Class.forName("net.minecraft.client.Minecraft", false, FMLEnvironment.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
