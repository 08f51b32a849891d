/*
 * Restores a player when m_5922_ runs: it sets health from m_21233_, calls m_21219_, applies two
 * timed effects, fills warrior energy when data exists and plays a sound. Nothing is restored for
 * non-players or when level.f_46443_ is true, yet super.m_5922_ is called in every case and its
 * result returned.
 */
package com.nortarex.item;

import com.nortarex.capability.WarriorDataProvider;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Senzu Bean - fully restores health and energy
 */
public class SenzuBeanItem extends Item {
    public SenzuBeanItem(Properties properties) {
        super(properties);
    }
    
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof Player player && !level.f_46443_) {
            // Full heal
            player.m_21153_(player.m_21233_());
            
            // Remove negative effects
            player.m_21219_();
            
            // Add positive effects
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 2));
            // Each effect is built with 100 as its second argument, with 2 and 1 as the third.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 100, 1));
            
            // Restore energy in warrior mode
            WarriorDataProvider.get(player).ifPresent(data -> {
                // Energy is set to its maximum before the message is built, so both printed
                // numbers match after the int casts truncate them.
                data.setCurrentEnergy(data.getMaxEnergy());
                player.m_213846_(
                    Component.m_237113_(
                        "§aFully restored! Energy: " + (int)data.getCurrentEnergy() + "/" + (int)data.getMaxEnergy()
                    ));
            });
            
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 1.2F);
        }
        
        // Runs for every entity and both values of f_46443_, so the base class's handling of the
        // stack applies even when no restoration happened.
        return super.m_5922_(stack, level, entity);
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§aA miraculous bean that fully"));
        tooltip.add(Component.m_237113_("§arestores health and energy!"));
        tooltip.add(Component.m_237113_("§8Also removes negative effects"));
    }
}
