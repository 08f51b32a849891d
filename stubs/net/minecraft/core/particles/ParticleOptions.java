// Stand-in for Minecraft's ParticleOptions (net.minecraft.core.particles), written for the nortarex mod.
package net.minecraft.core.particles;

/** What is spawned by addParticle / sendParticles. */
public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
