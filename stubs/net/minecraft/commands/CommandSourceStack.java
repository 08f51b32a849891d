// Stand-in for Minecraft's CommandSourceStack (net.minecraft.commands), written for the nortarex mod.
package net.minecraft.commands;

import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Who runs a command, where, and with which permission level. */
public class CommandSourceStack {
    private final CommandSource source;
    private final ServerLevel level;
    private final int permissionLevel;
    @Nullable
    private final Entity entity;

    public CommandSourceStack(CommandSource source, ServerLevel level, int permissionLevel, @Nullable Entity entity) {
        this.source = source;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.entity = entity;
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /**
     * sendSuccess: the message is built only if the source takes it; with broadcastToOps it also goes,
     * as "[name: message]", to the other operators of the level when the source informs admins.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        boolean toSource = source.acceptsSuccess();
        boolean toOps = broadcastToOps && source.shouldInformAdmins();
        if (!toSource && !toOps) {
            return;
        }
        Component text = message.get();
        if (toSource) {
            source.m_213846_(text);
        }
        if (toOps) {
            String name = entity != null ? entity.m_5446_().getString() : "Server";
            Component admin = Component.m_237113_("[" + name + ": " + text.getString() + "]");
            for (Entity e : level.getAllEntities()) {
                if (e instanceof ServerPlayer op && e != source && op.permissionLevel > 0) {
                    op.m_213846_(admin);
                }
            }
        }
    }

    /** sendFailure */
    public void m_81352_(Component message) {
        if (source.acceptsFailure()) {
            source.m_213846_(message);
        }
    }

    /** getPlayerOrException */
    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) {
            return player;
        }
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /** getEntity */
    @Nullable
    public Entity m_81373_() {
        return entity;
    }

    /** getLevel */
    public ServerLevel m_81372_() {
        return level;
    }

    /** getServer */
    public MinecraftServer m_81377_() {
        return level.m_7654_();
    }
}
