/*
 * Declares the mod's nine key mappings, all in one category, all limited to the in-game conflict
 * context and all bound by default to keyboard keys. Each mapping is registered with Forge when
 * the mod event bus fires RegisterKeyMappingsEvent on the client, and that registration is what
 * adds it to the game's controls list. KeybindingHandler reads these static fields directly during
 * key and tick events.
 */
package com.nortarex.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

/**
 * Custom keybindings for the mod, registered on the mod event bus.
 */
@Mod.EventBusSubscriber(modid = "nortarex", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModKeybindings {

    /**
     * All nine mappings are grouped under this one translation key, and each mapping's own name is
     * a translation key prefixed key.nortarex.
     */
    public static final String KEY_CATEGORY = "key.nortarex.category";

    /**
     * Defaults to G; KeybindingHandler opens TransformationScreen when it is pressed.
     */
    public static final KeyMapping KEY_TRANSFORM = new KeyMapping(
            "key.nortarex.transform",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_G,
            KEY_CATEGORY
    );

    /**
     * Z, X, C and V are ability slots 0 to 3, in that order, for KeybindingHandler.useAbilitySlot.
     */
    public static final KeyMapping KEY_ABILITY_1 = new KeyMapping(
            "key.nortarex.ability_1",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_Z,
            KEY_CATEGORY
    );

    public static final KeyMapping KEY_ABILITY_2 = new KeyMapping(
            "key.nortarex.ability_2",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_X,
            KEY_CATEGORY
    );

    public static final KeyMapping KEY_ABILITY_3 = new KeyMapping(
            "key.nortarex.ability_3",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_C,
            KEY_CATEGORY
    );

    public static final KeyMapping KEY_ABILITY_4 = new KeyMapping(
            "key.nortarex.ability_4",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_V,
            KEY_CATEGORY
    );

    /**
     * Defaults to F; it toggles flight only when the capability reports that flight is unlocked.
     */
    public static final KeyMapping KEY_TOGGLE_FLIGHT = new KeyMapping(
            "key.nortarex.toggle_flight",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_F,
            KEY_CATEGORY
    );

    /**
     * Defaults to H and opens StatsScreen.
     */
    public static final KeyMapping KEY_OPEN_STATS = new KeyMapping(
            "key.nortarex.open_stats",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            KEY_CATEGORY
    );

    /**
     * Defaults to R; unlike the other mappings, it is read on every client tick rather than in the
     * key event handler.
     */
    public static final KeyMapping KEY_CHARGE_ENERGY = new KeyMapping(
            "key.nortarex.charge_energy",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            KEY_CATEGORY
    );

    /**
     * Defaults to K and opens SkillsScreen.
     */
    public static final KeyMapping KEY_OPEN_SKILLS = new KeyMapping(
            "key.nortarex.open_skills",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_K,
            KEY_CATEGORY
    );

    /**
     * A new mapping needs both a field above and its own register call here. The call order does
     * not matter to KeybindingHandler, which uses the fields directly.
     */
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KEY_TRANSFORM);
        event.register(KEY_ABILITY_1);
        event.register(KEY_ABILITY_2);
        event.register(KEY_ABILITY_3);
        event.register(KEY_ABILITY_4);
        event.register(KEY_TOGGLE_FLIGHT);
        event.register(KEY_OPEN_STATS);
        event.register(KEY_CHARGE_ENERGY);
        event.register(KEY_OPEN_SKILLS);
    }
}
