/*
 * Raises the eater's base power by a fixed amount, and their maximum energy by a tenth of that
 * amount, through IWarriorData. m_5922_ applies the gain only when the entity is a Player and
 * level.f_46443_ is false, and then plays two sounds. In every case it hands the stack and entity
 * to the superclass and returns that result.
 */
package com.nortarex.item;

import com.nortarex.capability.IWarriorData;
import com.nortarex.capability.WarriorDataProvider;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Power Fruit - Increases player's power level when eaten
 * Different fruits give different power amounts
 */
public class PowerFruitItem extends Item {
    
    private final long powerIncrease;
    
    public PowerFruitItem(Properties properties, long powerIncrease) {
        super(properties);
        this.powerIncrease = powerIncrease;
    }
    
    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // The two sounds sit outside the ifPresent lambda, so a player hears them even without
        // warrior data, while the power and energy changes need it.
        if (entity instanceof Player player && !level.f_46443_) {
            WarriorDataProvider.get(player).ifPresent((IWarriorData warrior) -> {
                // Reading the base level before and after addPowerLevel makes the message show
                // exactly its effect. For example, a 500 fruit shows 1200 → 1700 and raises max
                // energy by 50.0.
                long oldPower = warrior.getBasePowerLevel();
                warrior.addPowerLevel(powerIncrease);
                long newPower = warrior.getBasePowerLevel();
                
                // Raise max energy by a tenth of the power gained
                warrior.setMaxEnergy(warrior.getMaxEnergy() + (powerIncrease * 0.1f));
                
                player.m_213846_(Component.m_237113_("§6Power increased! §f" + oldPower + " §7→ §a" + newPower));
            });
            
            // Sound effect
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0F, 0.8F);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11739_, SoundSource.PLAYERS, 0.5F, 1.2F);
        }
        
        // Reached for every entity, so non-players and repeated calls still get the superclass
        // handling of the stack.
        return super.m_5922_(stack, level, entity);
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, 
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§6A mystical fruit of power"));
        tooltip.add(Component.m_237113_("§ePermanently increases power by §f" + powerIncrease));
        tooltip.add(Component.m_237113_("§8Eat to gain power"));
    }
    
    public long getPowerIncrease() {
        return powerIncrease;
    }
}
