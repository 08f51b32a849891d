// Stand-in for Minecraft's MinecraftServer (net.minecraft.server), written for the nortarex mod.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import org.jetbrains.annotations.Nullable;

/** The integrated server: its commands and its players; tasks run on the calling (game) thread. */
public class MinecraftServer implements Executor {
    private final Commands commands = new Commands();
    private final List<ServerPlayer> players = new ArrayList<>();

    /** Runs the task at once: everything here is on the server thread already. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    /** Host-only (getCommands). */
    public Commands getCommands() {
        return commands;
    }

    /** Host-only: the players online, in join order. */
    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /** Host-only: the online player with this UUID. */
    @Nullable
    public ServerPlayer getPlayer(UUID uuid) {
        for (ServerPlayer p : players) {
            if (p.m_20148_().equals(uuid)) {
                return p;
            }
        }
        return null;
    }
}
