/*
 * Grants a one-off defense boost to the player's IWarriorData, sized as a fixed base plus a
 * fraction of the current power level. m_7203_ works only when level.f_46443_ is false: it
 * computes the bonus, passes it to addDefense, reports the split and plays a sound, then starts a
 * 1200-tick cooldown on this item. The stack is never shrunk, so the item can be used again.
 * m_7373_ shows the two constructor values.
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
 * Battle Armor - Grants a defense bonus when activated
 * Uses base defense plus a share of the power level
 */
public class BattleArmorItem extends Item {
    
    private final int baseDefense;
    /**
     * Fraction of the power level added to defense; 0.25 adds a quarter of it.
     */
    private final float powerScaling;
    
    public BattleArmorItem(Properties properties, int baseDefense, float powerScaling) {
        super(properties);
        this.baseDefense = baseDefense;
        this.powerScaling = powerScaling;
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        if (!level.f_46443_) {
            // The lambda runs only if the capability is present, but the cooldown set after it
            // applies either way.
            WarriorDataProvider.get(player).ifPresent((IWarriorData warrior) -> {
                long powerLevel = warrior.getPowerLevel();
                // The scaled part is truncated toward zero: base 5, scaling 0.01 and power 1234
                // give 5 + (int)12.34 = 17.
                int totalDefense = baseDefense + (int)(powerLevel * powerScaling);
                
                warrior.addDefense(totalDefense);
                
                player.m_213846_(Component.m_237113_("§9Battle Armor activated!"));
                player.m_213846_(Component.m_237113_("§7Defense +" + totalDefense + 
                    " (Base: " + baseDefense + ", Power Scaling: +" + (int)(powerLevel * powerScaling) + ")"));
                
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11677_, SoundSource.PLAYERS, 1.0F, 1.0F);
            });
            
            // Add cooldown
            player.m_36335_().m_41524_(this, 20 * 60); // 1 minute cooldown
        }
        
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, 
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§9Warrior Battle Armor"));
        tooltip.add(Component.m_237113_("§7Base Defense: §f+" + baseDefense));
        // The scaling is shown as a truncated percentage, so 0.25 is shown as 25%.
        tooltip.add(Component.m_237113_("§7Power Scaling: §f+" + (int)(powerScaling * 100) + "% of Power Level"));
        tooltip.add(Component.m_237113_("§8Right-click to activate"));
    }
    
    public int getBaseDefense() {
        return baseDefense;
    }
    
    public float getPowerScaling() {
        return powerScaling;
    }
}
