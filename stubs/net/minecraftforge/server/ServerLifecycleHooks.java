// Stand-in for Forge's ServerLifecycleHooks (net.minecraftforge.server), written for the nortarex mod.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

/** Knows the running server. */
public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    @Nullable
    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }

    /** Host-only: set when a server starts. */
    public static void setCurrentServer(@Nullable MinecraftServer server) {
        currentServer = server;
    }
}
