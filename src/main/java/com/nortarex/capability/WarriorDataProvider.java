/*
 * Attaches warrior data to each player and stores it with the entity's saved data. On every entity
 * attach event, onAttachCapabilities adds a provider only when the entity is a player. Each
 * provider builds one WarriorData for that player and exposes it through a single cached
 * LazyOptional. Saving and loading hand the tag straight to that data object, and get() is the
 * lookup the rest of the mod uses.
 */
package com.nortarex.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.jetbrains.annotations.Nullable;

/**
 * Gives every player one WarriorData, saved and loaded with the player.
 */
@Mod.EventBusSubscriber(modid = "nortarex")
public class WarriorDataProvider implements ICapabilitySerializable<CompoundTag> {

    /**
     * Resolved by token; it becomes usable once NortaRex.registerCapabilities has registered
     * IWarriorData.
     */
    public static final Capability<IWarriorData> WARRIOR_DATA = CapabilityManager.get(new CapabilityToken<>() {});

    private final WarriorData data;
    private final LazyOptional<IWarriorData> optional;

    public WarriorDataProvider(Player player) {
        this.data = new WarriorData(player);
        // Built once and reused, so every lookup on this player returns the same data instance.
        this.optional = LazyOptional.of(() -> data);
    }

    public static LazyOptional<IWarriorData> get(Player player) {
        return player.getCapability(WARRIOR_DATA);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Gives the data only when cap is WARRIOR_DATA; side is ignored, and any other capability
        // gets an empty optional.
        return WARRIOR_DATA.orEmpty(cap, optional);
    }

    @Override
    public CompoundTag serializeNBT() {
        return data.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        data.deserializeNBT(nbt);
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player player) {
            // Data saved under this key is read back under the same key, so changing it would
            // leave saved player data unread.
            event.addCapability(new ResourceLocation("nortarex", "warrior_data"), new WarriorDataProvider(player));
        }
    }
}
