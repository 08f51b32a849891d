/*
 * Scans living entities around a player and sends chat lines rating each by a computed power
 * level, in a basic and an advanced variant fixed at construction. The m_7203_ handler grows the
 * player's box by scanRange and keeps other entities passing m_6084_. It sorts them by m_20280_
 * and lists up to 5 or 10, then reports the player's own stored level and sets a cooldown. m_6880_
 * reports on one target instead. Both paths rate entities through calculatePowerLevel, color them
 * with getPowerColor against the scanner's own level, and format numbers with formatPowerLevel;
 * nothing is reported when level.f_46443_ is true.
 */
package com.nortarex.item;

import com.nortarex.capability.WarriorDataProvider;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/**
 * Scouter Item
 * Detects and displays power levels
 */
public class ScouterItem extends Item {
    
    /**
     * Fixed at construction; it selects range, how many entities are listed, cooldown length,
     * detail level and whether the power-spike warning runs.
     */
    private final boolean isAdvanced;
    private final double scanRange;
    
    /**
     * Delegates with advanced set to false, so this constructor always gives a range of 16.
     */
    public ScouterItem(Properties properties) {
        this(properties, false);
    }
    
    public ScouterItem(Properties properties, boolean advanced) {
        super(properties);
        this.isAdvanced = advanced;
        // Advanced scouters grow the player's box by 32 in each direction and basic ones by 16;
        // the tooltip prints this value truncated to an int.
        this.scanRange = advanced ? 32.0 : 16.0;
    }
    
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        
        if (!level.f_46443_) {
            // Scan for nearby entities
            AABB scanBox = player.m_20191_().m_82400_(scanRange);
            // The filter drops the using player and any entity failing m_6084_, so an empty result
            // leads to the "No targets detected" branch.
            List<LivingEntity> entities = level.m_6443_(
                LivingEntity.class, 
                scanBox, 
                e -> e != player && e.m_6084_()
            );
            
            // Play scan sound
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12211_.m_203334_(), SoundSource.PLAYERS, 
                0.5F, 2.0F);
            
            // Show scan results
            if (!entities.isEmpty()) {
                // The header is sent once, before any per-entity line.
                player.m_213846_(Component.m_237113_("§7[Scouter] §e=== Scanning... ==="));
                
                int scanned = 0;
                // This caps only the listed lines; the spike check below still walks every entity
                // found.
                int maxScans = isAdvanced ? 10 : 5;
                
                // Sort by distance
                entities.sort((a, b) -> Double.compare(
                    a.m_20280_(player), 
                    b.m_20280_(player)
                ));
                
                // Sorting before this loop makes the capped list the nearest entries, so with 7
                // hits a basic scouter lists the 5 with the smallest m_20280_.
                for (LivingEntity entity : entities) {
                    if (scanned >= maxScans) break;
                    
                    long powerLevel = calculatePowerLevel(entity);
                    String name = entity.m_7755_().getString();
                    // The printed distance is the square root of the sort key, so a key of 25.0
                    // prints as 5.0m.
                    double distance = Math.sqrt(entity.m_20280_(player));
                    
                    // Color based on power level
                    String powerColor = getPowerColor(powerLevel, player);
                    
                    // healthPercent is m_21223_ divided by m_21233_ times 100, printed without
                    // decimals, so 15 of 20 shows as 75%.
                    if (isAdvanced) {
                        // Advanced scouter shows more info
                        float healthPercent = (entity.m_21223_() / entity.m_21233_()) * 100;
                        player.m_213846_(Component.m_237113_(
                            "§7" + name + ": " + powerColor + formatPowerLevel(powerLevel) + 
                            " §7[HP: " + String.format("%.0f%%", healthPercent) + 
                            ", Dist: " + String.format("%.1fm", distance) + "]"
                        ));
                    } else {
                        // Basic scouter
                        player.m_213846_(Component.m_237113_(
                            "§7" + name + ": " + powerColor + formatPowerLevel(powerLevel)
                        ));
                    }
                    
                    scanned++;
                }
                
                // Check for power spikes
                if (!isAdvanced) {
                    // Only basic scouters reach this loop; it checks the whole sorted list,
                    // including unlisted entities, and breaks at the first power above 9,000,000,
                    // so the warning and its sound play at most once per use.
                    for (LivingEntity entity : entities) {
                        long power = calculatePowerLevel(entity);
                        if (power > 9000000) {
                            player.m_213846_(Component.m_237113_(
                                "§c[WARNING] Power level exceeding limits!"
                            ));
                            
                            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                SoundEvents.f_12018_, SoundSource.PLAYERS, 
                                1.0F, 0.5F);
                            break;
                        }
                    }
                }
            } else {
                // Even with no targets the self report and cooldown below still run.
                player.m_213846_(Component.m_237113_("§7[Scouter] §fNo targets detected"));
            }
            
            // Show player's own power level
            WarriorDataProvider.get(player).ifPresent(data -> {
                // Sent only when the player has warrior data; without it no self line appears.
                player.m_213846_(Component.m_237113_(
                    "§7[Self] Power Level: §a" + formatPowerLevel(data.getPowerLevel())
                ));
            });
            
            // Cooldown
            player.m_36335_().m_41524_(this, isAdvanced ? 20 : 40);
        }
        
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
    
    /**
     * Scan a specific entity
     */
    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Any scouter sends name and colored power level; advanced ones add health, armor and, for
        // player targets with warrior data, transformation and energy.
        if (!player.m_9236_().f_46443_) {
            // Play scan sound
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12211_.m_203334_(), SoundSource.PLAYERS, 
                0.5F, 2.0F);
            
            // Uses the same power and color helpers as the area scan, so a target rates
            // identically either way.
            long powerLevel = calculatePowerLevel(target);
            String name = target.m_7755_().getString();
            String powerColor = getPowerColor(powerLevel, player);
            
            player.m_213846_(Component.m_237113_("§7[Scouter] §e" + name));
            player.m_213846_(Component.m_237113_(
                "§7Power Level: " + powerColor + formatPowerLevel(powerLevel)
            ));
            
            if (isAdvanced) {
                // Extra info for advanced scouter
                float health = target.m_21223_();
                float maxHealth = target.m_21233_();
                // Armor is printed with Java's default float text, so 4 shows as 4.0.
                float armor = target.m_21230_();
                
                player.m_213846_(Component.m_237113_(
                    "§7Health: §c" + String.format("%.1f/%.1f", health, maxHealth)
                ));
                
                player.m_213846_(Component.m_237113_(
                    "§7Armor: §b" + armor
                ));
                
                // Check if it's another player
                if (target instanceof Player targetPlayer) {
                    WarriorDataProvider.get(targetPlayer).ifPresent(data -> {
                        player.m_213846_(Component.m_237113_(
                            "§7Transformation: §d" + data.getCurrentTransformation().getDisplayName()
                        ));
                        
                        player.m_213846_(Component.m_237113_(
                            "§7Energy: §b" + (int)data.getCurrentEnergy() + "/" + (int)data.getMaxEnergy()
                        ));
                    });
                }
            }
            
            // Cooldown
            player.m_36335_().m_41524_(this, 10);
            
            return InteractionResult.SUCCESS;
        }
        
        // Reached only when f_46443_ is true, so the argument passed here is always true.
        return InteractionResult.m_19078_(player.m_9236_().f_46443_);
    }
    
    /**
     * Calculate power level of an entity
     */
    private long calculatePowerLevel(LivingEntity entity) {
        // Base calculation from health and armor
        double health = entity.m_21233_();
        // Non-players get m_21233_ times 5 plus m_21230_ times 10, truncated to long, so 20 and 4
        // give 140.
        double armor = entity.m_21230_();
        
        // Custom formula
        long power = (long)(health * 5 + armor * 10);
        
        // Check if it's a player with warrior data
        if (entity instanceof Player player) {
            // Players skip the formula: their stored power level is returned, or 100 without
            // warrior data, and the floor of 1 below is not applied to them.
            return WarriorDataProvider.get(player)
                .map(data -> data.getPowerLevel())
                .orElse(100L);
        }
        
        // Bonus for entities that fail the m_6072_ check
        if (!entity.m_6072_()) {
            // Non-players failing m_6072_ get ten times the base, so 140 becomes 1400.
            power *= 10;
        }
        
        // Minimum power
        return Math.max(power, 1L);
    }
    
    /**
     * Get color based on power difference from player
     */
    private String getPowerColor(long power, Player scanner) {
        // The scanner's own level, or 100 without data, is the reference; with 100, a power of 201
        // is red, 151 orange, 101 yellow, 51 green and 50 or less dark green, while equal power
        // counts as green.
        long scannerPower = WarriorDataProvider.get(scanner)
            .map(data -> data.getPowerLevel())
            .orElse(100L);
        
        // Compare with scanner's power
        if (power > scannerPower * 2) {
            return "§c"; // Red - much stronger
        } else if (power > scannerPower * 1.5) {
            return "§6"; // Orange - stronger
        } else if (power > scannerPower) {
            return "§e"; // Yellow - slightly stronger
        } else if (power > scannerPower * 0.5) {
            return "§a"; // Green - weaker
        } else {
            return "§2"; // Dark green - much weaker
        }
    }
    
    /**
     * Format power level for display
     */
    private String formatPowerLevel(long power) {
        // Thresholds are tested largest first so each value gets one suffix; 1,234,567 gives
        // 1.23M, 9,999 rounds up to 10.0K, and anything below 1,000, negatives included, prints as
        // a plain integer.
        if (power >= 1_000_000_000) {
            return String.format("%.2fB", power / 1_000_000_000.0);
        } else if (power >= 1_000_000) {
            return String.format("%.2fM", power / 1_000_000.0);
        } else if (power >= 1_000) {
            return String.format("%.1fK", power / 1_000.0);
        } else {
            return String.valueOf(power);
        }
    }
    
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Both variants print their range; only the advanced one adds the detail line.
        if (isAdvanced) {
            tooltip.add(Component.m_237113_("§bAdvanced Power Scanner"));
            tooltip.add(Component.m_237113_("§7Range: §f" + (int)scanRange + " blocks"));
            tooltip.add(Component.m_237113_("§7Shows detailed stats"));
        } else {
            tooltip.add(Component.m_237113_("§ePower Level Scanner"));
            tooltip.add(Component.m_237113_("§7Range: §f" + (int)scanRange + " blocks"));
        }
        
        tooltip.add(Component.m_237113_("§8Right-click: Area scan"));
        tooltip.add(Component.m_237113_("§8Right-click entity: Direct scan"));
    }
    
    public boolean isAdvanced() {
        return isAdvanced;
    }
}
