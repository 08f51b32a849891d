/*
 * Permanently unlocks flight on the player's IWarriorData once their power level reaches a fixed
 * threshold. m_7203_ runs only when level.f_46443_ is false and the capability is present. A
 * player who already has flight, or is under the threshold, gets a message and keeps the scroll.
 * Otherwise the flag is set, four lines are printed, two sounds play and one scroll is removed.
 * The tooltip shows the same constant, so it always matches the check.
 */
package com.nortarex.item;

import com.nortarex.capability.IWarriorData;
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
 * Flight Scroll - Unlocks the ability to fly when used
 * Requires high power level
 */
public class FlightScrollItem extends Item {
    
    /**
     * Shared by the check and the tooltip. It is compared with getPowerLevel, whereas
     * AbilityScrollItem compares against the base power level.
     */
    private static final long FLIGHT_POWER_REQUIREMENT = 10000;
    
    public FlightScrollItem(Properties properties) {
        super(properties);
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        if (!level.f_46443_) {
            WarriorDataProvider.get(player).ifPresent((IWarriorData warrior) -> {
                // Check if already unlocked
                if (warrior.hasUnlockedFlight()) {
                    // Checked first, so a player who already flies gets this message even with too
                    // little power.
                    player.m_213846_(Component.m_237113_("§eYou have already mastered flight!"));
                    return;
                }
                
                // Check power requirement
                if (warrior.getPowerLevel() < FLIGHT_POWER_REQUIREMENT) {
                    // The comparison is strict: 9999 is refused and exactly 10000 unlocks. The
                    // reply also shows the player's current value.
                    player.m_213846_(Component.m_237113_("§cInsufficient power to learn flight!"));
                    player.m_213846_(Component.m_237113_("§7Required: §f" + FLIGHT_POWER_REQUIREMENT + 
                        " §7| Current: §f" + warrior.getPowerLevel()));
                    return;
                }
                
                // Unlock flight
                warrior.setFlightUnlocked(true);
                
                player.m_213846_(Component.m_237113_("§a=== Flight Mastered! ==="));
                player.m_213846_(Component.m_237113_("§7You can now fly freely!"));
                player.m_213846_(Component.m_237113_("§7Note: Flying consumes energy over time"));
                // These lines only inform the player; nothing in this class sets up the toggle or
                // the energy drain they describe.
                player.m_213846_(Component.m_237113_("§8Press SPACE twice to toggle flight"));
                
                // Sound effect
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11893_, SoundSource.PLAYERS, 1.0F, 1.5F);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.0F);
                
                // Consume scroll
                stack.m_41774_(1);
            });
        }
        
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, 
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§dAncient Flight Technique"));
        tooltip.add(Component.m_237113_("§7Permanently unlocks the ability to fly"));
        tooltip.add(Component.m_237113_("§7Required Power: §c" + FLIGHT_POWER_REQUIREMENT));
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§8Flying consumes energy"));
        tooltip.add(Component.m_237113_("§8Right-click to learn"));
    }
}
