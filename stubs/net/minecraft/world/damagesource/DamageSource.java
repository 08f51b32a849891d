// Stand-in for Minecraft's DamageSource (net.minecraft.world.damagesource), written for the nortarex mod.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/** What hurt an entity: a kind (msgId), whether armour applies, and the entity responsible. */
public class DamageSource {
    private final String msgId;
    private final boolean bypassesArmor;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(String msgId, boolean bypassesArmor, @Nullable Entity causingEntity) {
        this.msgId = msgId;
        this.bypassesArmor = bypassesArmor;
        this.causingEntity = causingEntity;
    }

    /** getEntity: the entity responsible (the attacker). */
    @Nullable
    public Entity m_7639_() {
        return causingEntity;
    }

    /** Host-side: armour does not reduce this damage (magic). */
    public boolean bypassesArmor() {
        return bypassesArmor;
    }

    @Override
    public String toString() {
        return "DamageSource (" + msgId + ")";
    }
}
