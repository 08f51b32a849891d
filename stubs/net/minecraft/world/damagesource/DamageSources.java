// Stand-in for Minecraft's DamageSources (net.minecraft.world.damagesource), written for the nortarex mod.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Factory of the damage sources used here. */
public class DamageSources {
    private final DamageSource magic = new DamageSource("magic", true, null);
    private final DamageSource onFire = new DamageSource("onFire", false, null);

    public DamageSource m_269075_(Player player) {
        return new DamageSource("player", false, player);
    }

    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource("mob", false, mob);
    }

    public DamageSource m_269425_() {
        return magic;
    }

    public DamageSource m_269387_() {
        return onFire;
    }
}
