/*
 * Spawns a ModEntities.LEGENDARY_WARRIOR mob on top of the clicked block, whatever that block is.
 * m_6225_ acts only in a ServerLevel. It fails without a player, or if the entity type yields no
 * mob. Otherwise it positions, initialises and adds the mob, plays a sound and posts a game event.
 * It shrinks the stack unless the player's m_150110_().f_35937_ flag is set.
 */
package com.nortarex.item;

import com.nortarex.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

/**
 * Spawn Egg for DBL entities.
 * Spawns entities at the clicked location.
 */
public class DBLSpawnEggItem extends Item {

    public DBLSpawnEggItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (level instanceof ServerLevel serverLevel) {
            Player player = context.m_43723_();
            if (player == null) return InteractionResult.FAIL;

            ItemStack stack = context.m_43722_();
            BlockPos pos = context.m_8083_();

            Mob entity = ModEntities.LEGENDARY_WARRIOR.get().m_20615_(serverLevel);
            if (entity == null) return InteractionResult.FAIL;

            // The mob is centred on the block in x and z and placed one block above it. Its yaw is
            // a random float from level.f_46441_ times 360, with zero pitch.
            entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5, 
                level.f_46441_.m_188501_() * 360.0F, 0.0F);
            // m_6518_ runs before m_7967_ adds the mob to the level. It gets the difficulty at
            // pos, and both trailing arguments are null.
            entity.m_6518_(serverLevel, level.m_6436_(pos), MobSpawnType.SPAWN_EGG, null, null);
            serverLevel.m_7967_(entity);

            // Effects
            level.m_5594_(player, pos, SoundEvents.f_12470_, SoundSource.BLOCKS, 0.5F, 0.5F);
            level.m_220400_(player, GameEvent.f_157810_, entity.m_20182_());

            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }

            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
