// Stand-in for Minecraft's ClientLevel (net.minecraft.client.multiplayer), written for the nortarex mod.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

/** The client's copy of the world; it keeps the particles spawned in it. */
public class ClientLevel extends Level {

    /** Host-only: one spawned particle. */
    public record Particle(ParticleOptions type, double x, double y, double z,
                           double xSpeed, double ySpeed, double zSpeed) {
    }

    /** Host-only: particles spawned so far (clear it freely). */
    public final List<Particle> particles = new ArrayList<>();

    public ClientLevel() {
        super(true);
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed,
                        double zSpeed) {
        particles.add(new Particle(particle, x, y, z, xSpeed, ySpeed, zSpeed));
    }
}
