package com.nortarex;

import com.nortarex.capability.IWarriorData;
import com.nortarex.capability.WarriorDataProvider;

import java.nio.file.Path;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/**
 * Boots the mod in the stand-in host and opens a new world with one operator player, Dev, for
 * each test.
 */
public abstract class HostTest {

    @TempDir
    static Path gameDir;

    protected Host host;
    protected ServerPlayer player;

    @BeforeEach
    void openWorld() {
        host = Host.start(gameDir);
        player = host.join("Dev", true);
    }

    /** The player's warrior data on its own side. */
    protected static IWarriorData data(Player p) {
        return WarriorDataProvider.get(p).resolve().orElseThrow();
    }

    protected static LocalPlayer client() {
        return Minecraft.m_91087_().f_91074_;
    }

    /** Everything the player was told so far, one message a line. */
    protected static String told(Player p) {
        return p.receivedMessages.stream().map(Component::getString).collect(Collectors.joining("\n"));
    }
}
