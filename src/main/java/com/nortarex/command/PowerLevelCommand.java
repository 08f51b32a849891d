/*
 * Builds the /powerlevel Brigadier tree that lets operators add to, set and read a player's power
 * level held in WarriorDataProvider data. Each executing branch resolves a ServerPlayer and
 * changes the data inside ifPresent, calling sync in that same block, then sends chat text. Reads
 * go through getPowerLevel, which falls back to 0 when no data is present, and every branch
 * returns 1.
 */
package com.nortarex.command;

import com.nortarex.capability.WarriorDataProvider;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Command to manage player power levels
 * 
 * Usage:
 * /powerlevel add <player> <amount> - Add power to a player
 * /powerlevel add self <amount> - Add power to yourself
 * /powerlevel set <player> <amount> - Set player's power level
 * /powerlevel get <player> - Get player's power level
 * /powerlevel get - Get your own power level
 */
public class PowerLevelCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires check sits on the root literal, so it gates every subcommand below it.
        dispatcher.register(Commands.m_82127_("powerlevel")
            .requires(source -> source.m_6761_(2)) // Requires OP level 2
            
            // /powerlevel add <player> <amount>
            .then(Commands.m_82127_("add")
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                    .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                        .executes(context -> {
                            ServerPlayer target = EntityArgument.m_91474_(context, "target");
                            // The argument was declared with integer(1), so values below 1 are
                            // rejected while parsing and never reach here; the set branch allows
                            // 0.
                            int amount = IntegerArgumentType.getInteger(context, "amount");
                            
                            // If the player has no data, ifPresent skips both the add and the
                            // sync, yet the messages below are still sent and the command still
                            // returns 1.
                            WarriorDataProvider.get(target).ifPresent(data -> {
                                data.addPowerLevel(amount);
                                data.sync();
                            });
                            
                            // getPowerLevel is read after the update, so the message shows the new
                            // total, or 0 when there is no data.
                            target.m_213846_(Component.m_237113_("§aAdded §e" + amount + " §apower! New power level: §e" + getPowerLevel(target)));
                            context.getSource().m_288197_(() -> Component.m_237113_("§aAdded §e" + amount + " §apower to " + target.m_7755_().getString()), true);
                            
                            return 1;
                        })
                    )
                )
                
                // /powerlevel add self <amount>
                .then(Commands.m_82127_("self")
                    .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1))
                        .executes(context -> {
                            // Reached when the text after add matches the literal self; the player
                            // comes from the command source rather than an argument, and unlike
                            // the targeted add no feedback goes to the source.
                            ServerPlayer player = context.getSource().m_81375_();
                            int amount = IntegerArgumentType.getInteger(context, "amount");
                            
                            WarriorDataProvider.get(player).ifPresent(data -> {
                                data.addPowerLevel(amount);
                                data.sync();
                            });
                            
                            player.m_213846_(Component.m_237113_("§aAdded §e" + amount + " §apower! New power level: §e" + getPowerLevel(player)));
                            
                            return 1;
                        })
                    )
                )
            )
            
            // /powerlevel set <player> <amount>
            .then(Commands.m_82127_("set")
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                    .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0))
                        .executes(context -> {
                            ServerPlayer target = EntityArgument.m_91474_(context, "target");
                            int amount = IntegerArgumentType.getInteger(context, "amount");
                            
                            WarriorDataProvider.get(target).ifPresent(data -> {
                                // Overwrites rather than adds; the chat message reports the
                                // requested amount instead of re-reading the stored value.
                                data.setPowerLevel(amount);
                                data.sync();
                            });
                            
                            target.m_213846_(Component.m_237113_("§aPower level set to: §e" + amount));
                            context.getSource().m_288197_(() -> Component.m_237113_("§aSet " + target.m_7755_().getString() + "'s power to §e" + amount), true);
                            
                            return 1;
                        })
                    )
                )
            )
            
            // /powerlevel get <player>
            .then(Commands.m_82127_("get")
                .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                    .executes(context -> {
                        ServerPlayer target = EntityArgument.m_91474_(context, "target");
                        long power = getPowerLevel(target);
                        
                        context.getSource().m_288197_(() -> 
                            Component.m_237113_("§e" + target.m_7755_().getString() + "§f's power level: §a" + power), false);
                        
                        return 1;
                    })
                )
                
                // /powerlevel get (self)
                .executes(context -> {
                    // Attached with executes on the get literal itself, so get with no target runs
                    // this and reads the source's own player.
                    ServerPlayer player = context.getSource().m_81375_();
                    long power = getPowerLevel(player);
                    
                    context.getSource().m_288197_(() -> 
                        Component.m_237113_("§fYour power level: §a" + power), false);
                    
                    return 1;
                })
            )
        );
    }
    
    /**
     * Returns the stored level as a long, or 0L when the provider has no data for the player, so a
     * player without data reads the same as one at zero.
     */
    private static long getPowerLevel(ServerPlayer player) {
        return WarriorDataProvider.get(player)
            .map(data -> data.getPowerLevel())
            .orElse(0L);
    }
}
