/*
 * Lets a player unlock the ability key instant_transmission through the m_7203_ handler, gated by
 * a stored power level of at least 50,000. Checks run only when level.f_46443_ is false and
 * warrior data is present; players who already have the ability or lack power get messages and
 * keep the scroll. On success the ability is added, five message lines and three sounds play, and
 * one item is removed from the stack.
 */
package com.nortarex.item;

import com.nortarex.capability.WarriorDataProvider;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Teleport Scroll for unlocking Instant Transmission
 */
public class TeleportScrollItem extends Item {
    
    /**
     * Compared with a strict less-than, so a level of exactly 50,000 qualifies; the same constant
     * is printed in the shortfall message and the tooltip.
     */
    private static final long TELEPORT_POWER_REQUIREMENT = 50000; // Power level required
    
    public TeleportScrollItem(Properties properties) {
        super(properties);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        if (!level.f_46443_) {
            WarriorDataProvider.get(player).ifPresent(data -> {
                // Check if already unlocked
                if (data.hasUnlockedAbility("instant_transmission")) {
                    player.m_213846_(
                        Component.m_237113_("§eYou have already mastered Instant Transmission!")
                    );
                    // This return leaves only the lambda, so the shrink at its end is skipped and
                    // the scroll is kept.
                    return;
                }
                
                // Check power level requirement
                if (data.getPowerLevel() < TELEPORT_POWER_REQUIREMENT) {
                    // With a level of 40,000 the player sees both lines, showing Required 50000
                    // and Current 40000.
                    player.m_213846_(
                        Component.m_237113_("§cInsufficient power to learn Instant Transmission!")
                    );
                    player.m_213846_(
                        Component.m_237113_("§7Required: §f" + TELEPORT_POWER_REQUIREMENT + 
                            " §7| Current: §f" + data.getPowerLevel())
                    );
                    return;
                }
                
                // Unlock the ability!
                data.addUnlockedAbility("instant_transmission");
                
                // Success effects
                player.m_213846_(
                    Component.m_237113_("§a=== Instant Transmission Mastered! ===")
                );
                player.m_213846_(
                    Component.m_237113_("§7You can now teleport instantly!")
                );
                player.m_213846_(
                    Component.m_237113_("§7Lock onto a target's energy signature")
                );
                player.m_213846_(
                    Component.m_237113_("§7and appear beside them in an instant!")
                );
                // The 200-energy cost is message text only; nothing in this class deducts energy.
                player.m_213846_(
                    Component.m_237113_("§8Costs 200 energy per use")
                );
                
                // Visual/sound effects
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 1.5F);
                
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.0F);
                
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11736_, SoundSource.PLAYERS, 0.5F, 2.0F);
                
                // Consume the scroll
                stack.m_41774_(1);
            });
        }
        
        // Without warrior data the lambda never runs, so no message is sent and nothing is
        // consumed.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, 
                               List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§5Instant Transmission Technique"));
        tooltip.add(Component.m_237113_("§7Unlocks instant teleportation ability"));
        tooltip.add(Component.m_237113_("§7Required Power: §c" + TELEPORT_POWER_REQUIREMENT));
        // The empty component shows as a blank spacer line between the requirement and the cost.
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§7Energy Cost: §b200 per use"));
        tooltip.add(Component.m_237113_("§8Right-click to learn"));
    }
}
