/*
 * Turns one item use into stat and power gains on the player's warrior data, with the stat chosen
 * by a TrainingType and scaled by the item's multiplier and the data's training multiplier. In
 * m_7203_, when level.f_46443_ is false, the gain is computed, routed through the switch and
 * reported. After that a sound plays, one item is removed and a cooldown of 60 is set.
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
 * Training Items for Power Training System
 */
public class TrainingItem extends Item {
    
    private final TrainingType trainingType;
    private final float trainingMultiplier;
    /**
     * Used only as the label in the result message; it is not checked against trainingType.
     */
    private final String statName;
    
    public TrainingItem(Properties properties, TrainingType type, float multiplier, String statName) {
        super(properties);
        this.trainingType = type;
        this.trainingMultiplier = multiplier;
        this.statName = statName;
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        if (!level.f_46443_) {
            // baseGain truncates the product of the two multipliers to an int and is floored at 1,
            // so 1.5 times 1.2 gives 1 and 2.0 times 2.5 gives 5.
            WarriorDataProvider.get(player).ifPresent(data -> {
                // Calculate training gain based on various factors
                int baseGain = (int)(1 * trainingMultiplier * data.getTrainingMultiplier());
                
                // Apply training gain
                if (baseGain < 1) baseGain = 1;
                
                // Every single-stat case adds baseGain to its stat and the same amount to power
                // level; ENDURANCE and MIND also raise max energy by twice baseGain, so a gain of
                // 3 adds 6.
                switch (trainingType) {
                    case STRENGTH -> {
                        data.addStrength(baseGain);
                        data.addPowerLevel(baseGain * 1L);
                    }
                    case DEFENSE -> {
                        data.addDefense(baseGain);
                        data.addPowerLevel(baseGain * 1L);
                    }
                    case SPEED -> {
                        data.addSpeed(baseGain);
                        data.addPowerLevel(baseGain * 1L);
                    }
                    case ENDURANCE -> {
                        data.addEndurance(baseGain);
                        data.addPowerLevel(baseGain * 1L);
                        data.setMaxEnergy(data.getMaxEnergy() + (baseGain * 2));
                    }
                    case MIND -> {
                        data.addMind(baseGain);
                        data.addPowerLevel(baseGain * 1L);
                        data.setMaxEnergy(data.getMaxEnergy() + (baseGain * 2));
                    }
                    case ALL -> {
                        // Integer division floored at 1, added to each of the five stats and five
                        // times over to power; baseGain 7 gives 1 each and +5 power, baseGain 12
                        // gives 2 each and +10.
                        int splitGain = baseGain / 5;
                        if (splitGain < 1) splitGain = 1;
                        
                        data.addStrength(splitGain);
                        data.addDefense(splitGain);
                        data.addSpeed(splitGain);
                        data.addEndurance(splitGain);
                        data.addMind(splitGain);
                        data.addPowerLevel(splitGain * 5L);
                    }
                }
                
                // Show training results
                player.m_213846_(
                    Component.m_237113_("§a+" + baseGain + " " + statName + "! Power Level: " + data.getPowerLevel())
                );
            });
        
            // Play sound and consume the item
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.5F);
            
            // The sound, shrink and cooldown sit outside ifPresent, so they run whether or not
            // warrior data exists.
            stack.m_41774_(1);
            player.m_36335_().m_41524_(this, 60); // 3 second cooldown
        }
        
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Shows the enum constant's name, such as ENDURANCE, and the item's own multiplier, not
        // the data's multiplier or the resulting gain.
        tooltip.add(Component.m_237113_("§7Training Type: §e" + trainingType.name()));
        tooltip.add(Component.m_237113_("§7Multiplier: §a" + trainingMultiplier + "x"));
        tooltip.add(Component.m_237113_("§8Right-click to train"));
    }
    
    public TrainingType getTrainingType() {
        return trainingType;
    }
    
    public float getTrainingMultiplier() {
        return trainingMultiplier;
    }
    
    /**
     * ALL is the only constant that spreads its gain across the other five stats instead of
     * raising one.
     */
    public enum TrainingType {
        STRENGTH,
        DEFENSE,
        SPEED,
        ENDURANCE,
        MIND,
        ALL
    }
}
