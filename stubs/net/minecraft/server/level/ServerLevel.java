// Stand-in for Minecraft's ServerLevel (net.minecraft.server.level), written for the nortarex mod.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/** The server's level. */
public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    /**
     * Particles are not simulated; returns how many players they would be sent to (those within 32
     * blocks).
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        int players = 0;
        for (Entity e : getAllEntities()) {
            if (e instanceof ServerPlayer p && !p.m_213877_()) {
                double dx = p.m_20185_() - x;
                double dy = p.m_20186_() - y;
                double dz = p.m_20189_() - z;
                if (dx * dx + dy * dy + dz * dz < 32 * 32) {
                    players++;
                }
            }
        }
        return players;
    }
}
