/*
 * Teaches one ability, chosen by the abilityId given at construction, by looking it up in
 * AbilityRegistry and recording it on the player's IWarriorData from WarriorDataProvider. m_7203_
 * does its work only when level.f_46443_ is false. An unknown id stops with a message. Otherwise
 * the lambda refuses a repeat or a player whose base power is below the ability's requirement, and
 * in all other cases adds the id, prints the ability's stats, plays two sounds and shrinks the
 * held stack by one. m_7373_ reads the same registry entry for the tooltip, so both paths agree on
 * what the scroll teaches.
 */
package com.nortarex.item;

import com.nortarex.ability.Ability;
import com.nortarex.ability.AbilityRegistry;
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
 * Ability Scroll - Teaches the player an ability when used
 */
public class AbilityScrollItem extends Item {
    
    /**
     * Registry key of the taught ability, fixed per item instance; the same string is what gets
     * stored on the player once learned.
     */
    private final String abilityId;
    
    public AbilityScrollItem(Properties properties, String abilityId) {
        super(properties);
        this.abilityId = abilityId;
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        if (!level.f_46443_) {
            // Get ability from registry
            Ability ability = AbilityRegistry.get(abilityId);
            
            // An id with no registry entry returns the m_19100_ holder rather than the m_19092_
            // one used at the end, and the stack is left untouched.
            if (ability == null) {
                player.m_213846_(Component.m_237113_("§cInvalid ability scroll!"));
                return InteractionResultHolder.m_19100_(stack);
            }
            
            // Check if already learned
            WarriorDataProvider.get(player).ifPresent((IWarriorData warrior) -> {
                // A repeat use only prints a notice; returning from the lambda skips the unlock
                // and keeps the scroll.
                if (warrior.hasUnlockedAbility(abilityId)) {
                    player.m_213846_(
                        Component.m_237113_("§eYou already know §f" + ability.getName() + "§e!")
                    );
                    return;
                }
                
                // Check power requirement
                if (warrior.getBasePowerLevel() < ability.getPowerRequirement()) {
                    // The comparison uses the base power level and is strict: with a requirement
                    // of 500, a base of 499 is refused and exactly 500 passes. A refused player
                    // keeps the scroll.
                    player.m_213846_(
                        Component.m_237113_("§cInsufficient power! Required: §f" + ability.getPowerRequirement())
                    );
                    return;
                }
                
                // Learn ability
                warrior.addUnlockedAbility(abilityId);
                
                player.m_213846_(Component.m_237113_("§a=== Ability Learned! ==="));
                player.m_213846_(Component.m_237113_("§e" + ability.getName()));
                player.m_213846_(Component.m_237113_("§7" + ability.getDescription()));
                // The float cost is truncated for display, so 12.9 prints as 12.
                player.m_213846_(Component.m_237113_("§7Energy Cost: §b" + (int)ability.getEnergyCost()));
                // Ticks become seconds by integer division by 20, so 50 ticks shows as 2s and
                // anything under 20 ticks shows as 0s.
                player.m_213846_(Component.m_237113_("§7Cooldown: §f" + (ability.getCooldownTicks() / 20) + "s"));
                
                // Sound
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.0F);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.5F);
                
                // Consume scroll
                stack.m_41774_(1);
            });
        }
        
        // Reached in every case, including when the capability is absent or a check failed; only
        // the stack's count shows whether the scroll was spent.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                                List<Component> tooltip, TooltipFlag flag) {
        // The registry lookup is repeated each time the tooltip is built. A missing entry gives
        // one fallback line in place of the five stat lines, and the usage hint is added either
        // way.
        Ability ability = AbilityRegistry.get(abilityId);
        
        if (ability != null) {
            tooltip.add(Component.m_237113_("§6Teaches: §e" + ability.getName()));
            tooltip.add(Component.m_237113_("§7" + ability.getDescription()));
            tooltip.add(Component.m_237113_("§7Type: §f" + ability.getType().name()));
            tooltip.add(Component.m_237113_("§7Energy Cost: §b" + (int)ability.getEnergyCost()));
            tooltip.add(Component.m_237113_("§7Required Power: §c" + ability.getPowerRequirement()));
        } else {
            tooltip.add(Component.m_237113_("§cUnknown Ability"));
        }
        
        tooltip.add(Component.m_237113_("§8Right-click to learn"));
    }
    
    public String getAbilityId() {
        return abilityId;
    }
}
