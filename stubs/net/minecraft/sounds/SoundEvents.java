// Stand-in for Minecraft's SoundEvents (net.minecraft.sounds), written for the nortarex mod.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/** The vanilla sounds the mod plays. */
public final class SoundEvents {
    public static final SoundEvent f_11677_ = event("item.armor.equip_iron");
    public static final SoundEvent f_11736_ = event("block.beacon.activate");
    public static final SoundEvent f_11737_ = event("block.beacon.ambient");
    public static final SoundEvent f_11738_ = event("block.beacon.deactivate");
    public static final SoundEvent f_11739_ = event("block.beacon.power_select");
    public static final SoundEvent f_11852_ = event("entity.enderman.teleport");
    public static final SoundEvent f_11860_ = event("block.end_portal.spawn");
    public static final SoundEvent f_11874_ = event("item.firecharge.use");
    public static final SoundEvent f_11886_ = event("item.elytra.flying");
    public static final SoundEvent f_11887_ = event("block.enchantment_table.use");
    public static final SoundEvent f_11893_ = event("entity.ender_dragon.flap");
    public static final SoundEvent f_11894_ = event("entity.ender_dragon.growl");
    public static final SoundEvent f_11911_ = event("entity.generic.drink");
    public static final SoundEvent f_11913_ = event("entity.generic.explode");
    public static final SoundEvent f_11928_ = event("entity.firework_rocket.blast");
    public static final SoundEvent f_12018_ = event("entity.item.break");
    public static final SoundEvent f_12089_ = event("entity.lightning_bolt.impact");
    public static final SoundEvent f_12090_ = event("entity.lightning_bolt.thunder");
    public static final Holder.Reference<SoundEvent> f_12211_ = new Holder.Reference<>(event("block.note_block.chime"));
    public static final Holder.Reference<SoundEvent> f_12216_ = new Holder.Reference<>(event("block.note_block.pling"));
    public static final SoundEvent f_12230_ = event("entity.phantom.flap");
    public static final SoundEvent f_12275_ = event("entity.player.levelup");
    public static final SoundEvent f_12316_ = event("entity.player.attack.strong");
    public static final SoundEvent f_12470_ = event("entity.slime.squish_small");
    public static final SoundEvent f_144243_ = event("block.amethyst_block.chime");
    public static final SoundEvent f_215771_ = event("entity.warden.sonic_boom");

    private SoundEvents() {
    }

    /**
     * Builds each sound without adding it to the sound registry, unlike the game's SoundEvents,
     * which registers every entry it creates.
     */
    private static SoundEvent event(String name) {
        return SoundEvent.m_262824_(new ResourceLocation(name));
    }
}
