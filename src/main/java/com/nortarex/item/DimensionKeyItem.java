/*
 * Holds a dimension id and turns it into display text for chat and tooltips; using the item on a
 * block does not move the player anywhere. m_6225_ fails when there is no player. Otherwise, only
 * on a ServerLevel with level.f_46443_ false, it sends three chat lines naming the dimension,
 * plays a sound and starts a 60-tick cooldown, leaving the stack intact. Both private switches map
 * the same four ids, so any other id shows the generic fallback name and description.
 */
package com.nortarex.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Dimension keys are special items used to open dimensional portals
 * Each key corresponds to a specific dimension
 */
public class DimensionKeyItem extends Item {
    
    /**
     * Key into the two switches below. It must match a case label exactly, underscores included,
     * or the fallback texts are used.
     */
    private final String dimensionId;
    
    public DimensionKeyItem(Properties properties, String dimensionId) {
        super(properties);
        this.dimensionId = dimensionId;
    }
    
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        
        // Checked before the side test, so a missing player fails on either side.
        if (player == null) {
            return InteractionResult.FAIL;
        }
        
        if (!level.f_46443_ && level instanceof ServerLevel) {
            // Get target dimension name for display
            String dimensionName = getDimensionDisplayName();
            
            // Inform player
            player.m_213846_(Component.m_237113_("§e[" + dimensionName + " Key]"));
            player.m_213846_(Component.m_237113_("§7This key resonates with power..."));
            player.m_213846_(Component.m_237113_("§7Find the portal frame to activate it."));
            
            // Sound effect
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11737_, SoundSource.PLAYERS, 0.5F, 1.5F);
            
            // Cooldown
            player.m_36335_().m_41524_(this, 60);
        }
        
        return InteractionResult.m_19078_(level.f_46443_);
    }
    
    private String getDimensionDisplayName() {
        // For example "namek" gives "Namek", while an id such as "nether" gives "Unknown
        // Dimension".
        return switch (dimensionId) {
            case "hyperbolic_time_chamber" -> "Hyperbolic Time Chamber";
            case "otherworld" -> "Otherworld";
            case "namek" -> "Namek";
            case "demon_realm" -> "Demon Realm";
            default -> "Unknown Dimension";
        };
    }
    
    /**
     * Only the tooltip reads this. A new id needs a case both here and in getDimensionDisplayName
     * to stay consistent.
     */
    private String getDimensionDescription() {
        return switch (dimensionId) {
            case "hyperbolic_time_chamber" -> "A room where time flows differently. One day inside equals one year of training.";
            case "otherworld" -> "The realm of the divine. Train with legendary warriors.";
            case "namek" -> "A distant planet with three suns. Home of powerful dragon balls.";
            case "demon_realm" -> "A dark dimension of immense power.";
            default -> "A mysterious dimension.";
        };
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, 
                                List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("§6" + getDimensionDisplayName()));
        tooltip.add(Component.m_237113_("§7" + getDimensionDescription()));
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§8Use on portal frame to activate"));
    }
    
    public String getDimensionId() {
        return dimensionId;
    }
}
