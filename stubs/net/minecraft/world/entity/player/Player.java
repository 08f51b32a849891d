// Stand-in for Minecraft's Player (net.minecraft.world.entity.player), written for the nortarex mod.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * A player: a name (its UUID is the offline-mode one derived from it, so the server and client
 * players of one name match), abilities, item cooldowns and the messages it was sent.
 */
public abstract class Player extends LivingEntity {
    /** Host-only: every message sent to or shown to this player, in order. */
    public final List<Component> receivedMessages = new ArrayList<>();

    private final String name;
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_()
                .m_22268_(Attributes.f_22281_, 1.0)
                .m_22268_(Attributes.f_22279_, 0.1)
                .m_22266_(Attributes.f_22283_);
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /** onUpdateAbilities: the server player sends them to its client; nothing to do otherwise. */
    public void m_6885_() {
    }

    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    @Override
    public float m_20192_() {
        return 1.62F;
    }

    @Override
    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    public void m_213846_(Component message) {
        receivedMessages.add(message);
    }

    /** displayClientMessage (chat, or the action bar when the flag is set). */
    public void m_5661_(Component message, boolean actionBar) {
        receivedMessages.add(message);
    }

    /** tick: PlayerTickEvent START, the living tick, item cooldowns, PlayerTickEvent END. */
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        cooldowns.m_41518_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
