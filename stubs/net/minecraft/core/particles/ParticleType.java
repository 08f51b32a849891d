// Stand-in for Minecraft's ParticleType (net.minecraft.core.particles), written for the nortarex mod.
package net.minecraft.core.particles;

/** A kind of particle. Particles are accepted and dropped, so nothing more is kept. */
public abstract class ParticleType<T extends ParticleOptions> {
    /** overrideLimiter only affects the client's particle budget, which is not modelled. */
    protected ParticleType(boolean overrideLimiter) {
    }
}
