// Stand-in for Minecraft's EntityArgument (net.minecraft.commands.arguments), written for the nortarex mod.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * A single-player argument: a player name or "@s". It parses to the text and is resolved by
 * getPlayer (the real one parses to an EntitySelector).
 */
public class EntityArgument implements ArgumentType<String> {
    private EntityArgument() {
    }

    /** player */
    public static EntityArgument m_91466_() {
        return new EntityArgument();
    }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String selector = reader.readUnquotedString();
            if (!selector.equals("s")) {
                throw new CommandSyntaxException("Unknown selector type '@" + selector + "'");
            }
            return "@s";
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty()) {
            throw new CommandSyntaxException("Invalid name or UUID");
        }
        return name;
    }

    /** getPlayer: "@s" is the source's player, a name is looked up (ignoring case) among the level's players. */
    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String target = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        if (target.equals("@s")) {
            if (source.m_81373_() instanceof ServerPlayer player) {
                return player;
            }
        } else {
            for (Entity entity : source.m_81372_().getAllEntities()) {
                if (entity instanceof ServerPlayer player && !player.m_213877_()
                        && player.m_7755_().getString().equalsIgnoreCase(target)) {
                    return player;
                }
            }
        }
        throw new CommandSyntaxException("No player was found");
    }
}
