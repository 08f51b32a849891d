// Stand-in for Minecraft's ServerPlayer (net.minecraft.server.level), written for the nortarex mod.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import org.jetbrains.annotations.Nullable;

/** The server side of a connected player. */
public class ServerPlayer extends Player {
    /** Host-only: the command permission level (0, or 4 for an operator). */
    public int permissionLevel;
    private float lastSentHealth = -1.0E8F;

    /** The server is reached through the level (ServerLevel.m_7654_), so it is not kept here. */
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
    }

    /** createCommandSourceStack: commands run as this player, at its permission level. */
    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, (ServerLevel) m_9236_(), permissionLevel, this);
    }

    /** tick, then the health update: a changed health is sent to the client player of the same UUID. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        LocalPlayer client = localPlayer();
        if (m_21223_() != lastSentHealth && client != null) {
            lastSentHealth = m_21223_();
            client.m_21153_(lastSentHealth);
        }
    }

    /** onUpdateAbilities: the client player of the same UUID gets flying and mayfly. */
    @Override
    public void m_6885_() {
        LocalPlayer client = localPlayer();
        if (client != null) {
            client.m_150110_().f_35935_ = m_150110_().f_35935_;
            client.m_150110_().f_35936_ = m_150110_().f_35936_;
        }
    }

    /** Host-only: the client's player when it is this player (same UUID), else null. */
    @Nullable
    public LocalPlayer localPlayer() {
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        return client != null && client.m_20148_().equals(m_20148_()) ? client : null;
    }

    @Override
    public boolean acceptsSuccess() {
        return true;
    }

    @Override
    public boolean acceptsFailure() {
        return true;
    }

    @Override
    public boolean shouldInformAdmins() {
        return true;
    }
}
