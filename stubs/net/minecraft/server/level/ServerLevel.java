// Stand-in for Minecraft's ServerLevel (net.minecraft.server.level), written for the nortarex mod.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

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

    /** setBlock; a change also reaches the client's level, as the game's block updates do. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        boolean changed = super.m_7731_(pos, state, flags);
        ClientLevel client = Minecraft.m_91087_().f_91073_;
        if (changed && client != null) {
            client.m_7731_(pos, state, flags);
        }
        return changed;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    /**
     * Sends the particles to the players within 32 blocks and returns how many they were sent to;
     * the local player's client spawns them, each offset by a gaussian times the spread.
     */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        Minecraft mc = Minecraft.m_91087_();
        int players = 0;
        for (Entity e : getAllEntities()) {
            if (e instanceof ServerPlayer p && !p.m_213877_()) {
                double dx = p.m_20185_() - x;
                double dy = p.m_20186_() - y;
                double dz = p.m_20189_() - z;
                if (dx * dx + dy * dy + dz * dz < 32 * 32) {
                    players++;
                    if (p.localPlayer() != null) {
                        for (int i = 0; i < Math.max(count, 1); i++) {
                            mc.f_91073_.m_7106_(particle, x + f_46441_.m_188583_() * xDist, y + f_46441_.m_188583_() * yDist,
                                    z + f_46441_.m_188583_() * zDist, 0, 0, 0);
                        }
                    }
                }
            }
        }
        return players;
    }
}
