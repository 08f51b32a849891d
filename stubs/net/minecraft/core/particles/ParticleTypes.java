// Stand-in for Minecraft's ParticleTypes (net.minecraft.core.particles), written for the nortarex mod.
package net.minecraft.core.particles;

/** The vanilla particles the mod spawns. */
public final class ParticleTypes {
    /**
     * Each particle type is built directly and never put in a registry, unlike Minecraft, which
     * registers every vanilla particle type under its name.
     */
    public static final SimpleParticleType f_123744_ = new SimpleParticleType(false); // FLAME
    public static final SimpleParticleType f_123745_ = new SimpleParticleType(false); // SOUL_FIRE_FLAME
    public static final SimpleParticleType f_123746_ = new SimpleParticleType(false); // SOUL
    public static final SimpleParticleType f_123747_ = new SimpleParticleType(false); // FLASH
    public static final SimpleParticleType f_123756_ = new SimpleParticleType(false); // LAVA
    public static final SimpleParticleType f_123760_ = new SimpleParticleType(false); // PORTAL
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(false); // SMOKE
    public static final SimpleParticleType f_123771_ = new SimpleParticleType(false); // WITCH
    public static final SimpleParticleType f_123777_ = new SimpleParticleType(false); // CAMPFIRE_COSY_SMOKE
    public static final SimpleParticleType f_123789_ = new SimpleParticleType(false); // REVERSE_PORTAL
    public static final SimpleParticleType f_123790_ = new SimpleParticleType(false); // WHITE_ASH
    public static final SimpleParticleType f_123796_ = new SimpleParticleType(false); // CLOUD
    public static final SimpleParticleType f_123797_ = new SimpleParticleType(false); // CRIT
    public static final SimpleParticleType f_123799_ = new SimpleParticleType(false); // DRAGON_BREATH
    public static final SimpleParticleType f_123810_ = new SimpleParticleType(false); // END_ROD
    public static final SimpleParticleType f_123812_ = new SimpleParticleType(false); // EXPLOSION_EMITTER
    public static final SimpleParticleType f_123813_ = new SimpleParticleType(false); // EXPLOSION
    public static final SimpleParticleType f_175830_ = new SimpleParticleType(false); // ELECTRIC_SPARK

    private ParticleTypes() {
    }
}
