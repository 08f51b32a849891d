/*
 * Restores energy held in the player's IWarriorData by the amount fixed at construction. m_7203_
 * acts only when level.f_46443_ is false and the capability is present. At full energy it just
 * says so. Otherwise it calls regenerateEnergy, reports the gain, consumes one item, plays a sound
 * and sets a 40-tick cooldown. m_7373_ shows the configured amount truncated to an int.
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
 * Energy Drink - Restores energy when consumed
 */
public class EnergyDrinkItem extends Item {
    
    private final float energyRestored;
    
    public EnergyDrinkItem(Properties properties, float energyRestored) {
        super(properties);
        this.energyRestored = energyRestored;
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        if (!level.f_46443_) {
            WarriorDataProvider.get(player).ifPresent((IWarriorData warrior) -> {
                float currentEnergy = warrior.getCurrentEnergy();
                float maxEnergy = warrior.getMaxEnergy();
                
                // Energy counts as full when current is at or above max. In that case nothing is
                // consumed and no cooldown starts, so the drink can be tried again at once.
                if (currentEnergy < maxEnergy) {
                    warrior.regenerateEnergy(energyRestored);
                    // The gain is read back after regenerateEnergy rather than taken from
                    // energyRestored, so the message shows what was actually applied. Going from
                    // 80.7 to 100 prints +19, because the difference of 19.3 is truncated.
                    float newEnergy = warrior.getCurrentEnergy();
                    
                    player.m_213846_(Component.m_237113_(
                        "§b+" + (int)(newEnergy - currentEnergy) + 
                        " Energy! (" + (int)newEnergy + "/" + (int)maxEnergy + ")"
                    ));
                    
                    // Consume item
                    stack.m_41774_(1);
                    
                    // Sound effect
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11911_, SoundSource.PLAYERS, 1.0F, 1.0F);
                    
                    // Cooldown
                    player.m_36335_().m_41524_(this, 40);
                } else {
                    player.m_213846_(Component.m_237113_("§7Energy is already full!"));
                }
            });
        }
        
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, 
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§bRestores §f" + (int)energyRestored + " §benergy"));
        tooltip.add(Component.m_237113_("§8Right-click to drink"));
    }
    
    public float getEnergyRestored() {
        return energyRestored;
    }
}
