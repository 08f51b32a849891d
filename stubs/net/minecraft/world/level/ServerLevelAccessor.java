// Stand-in for Minecraft's ServerLevelAccessor (net.minecraft.world.level), written for the nortarex mod.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

/** A server-side level accessor (what Mob.finalizeSpawn receives). */
public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel m_6018_();
}
