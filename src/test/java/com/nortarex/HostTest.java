package com.nortarex;

import com.nortarex.capability.IWarriorData;
import com.nortarex.capability.WarriorDataProvider;
import com.nortarex.entity.LegendaryWarriorEntity;
import com.nortarex.init.ModEntities;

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

    /** Another player, not an operator, joined and standing at (x, 0, z). */
    protected ServerPlayer join(String name, double x, double z) {
        ServerPlayer p = host.join(name, false);
        p.m_6034_(x, 0, z);
        return p;
    }

    /** A Legendary Warrior added to the level at (x, 0, z). */
    protected LegendaryWarriorEntity warrior(double x, double z) {
        LegendaryWarriorEntity w = new LegendaryWarriorEntity(ModEntities.LEGENDARY_WARRIOR.get(), host.level());
        w.m_6034_(x, 0, z);
        host.level().m_7967_(w);
        return w;
    }

    /** The player's warrior data on its own side. */
    protected static IWarriorData data(Player p) {
        return WarriorDataProvider.get(p).resolve().orElseThrow();
    }

    protected static LocalPlayer client() {
        return Minecraft.m_91087_().f_91074_;
    }

    /**
     * The client and its TransformAnimationHandler outlive a world, as in the game: ticks until
     * what an earlier test left has ended (a 70-tick form animation, then a 40-tick aura fade).
     */
    protected void waitOutAnimations() {
        host.tick(110);
    }

    /** Everything the player was told so far, one message a line. */
    protected static String told(Player p) {
        return p.receivedMessages.stream().map(Component::getString).collect(Collectors.joining("\n"));
    }
}
