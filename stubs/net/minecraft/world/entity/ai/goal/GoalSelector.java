// Stand-in for Minecraft's GoalSelector (net.minecraft.world.entity.ai.goal), written for the nortarex mod.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a mob's goals by priority (lower number first). A goal starts when it can be used and none
 * of its flags is held by a running goal of the same or higher priority; running goals of lower
 * priority holding its flags are stopped.
 */
public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> lockedFlags = new EnumMap<>(Goal.Flag.class);

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    public void m_25352_(int priority, Goal goal) {
        int index = 0;
        while (index < goals.size() && goals.get(index).priority <= priority) {
            index++;
        }
        goals.add(index, new Entry(priority, goal));
    }

    /** tick: stops goals that cannot go on, starts goals that can, then ticks the running ones. */
    public void m_25373_() {
        for (Entry e : goals) {
            if (e.running && !e.goal.m_8045_()) {
                stop(e);
            }
        }
        for (Entry e : goals) {
            if (!e.running && canTakeFlags(e) && e.goal.m_8036_()) {
                for (Goal.Flag flag : e.goal.m_7684_()) {
                    Entry holder = lockedFlags.get(flag);
                    if (holder != null) {
                        stop(holder);
                    }
                    lockedFlags.put(flag, e);
                }
                e.running = true;
                e.goal.m_8056_();
            }
        }
        for (Entry e : goals) {
            if (e.running) {
                e.goal.m_8037_();
            }
        }
    }

    private boolean canTakeFlags(Entry e) {
        for (Goal.Flag flag : e.goal.m_7684_()) {
            Entry holder = lockedFlags.get(flag);
            if (holder != null && holder.priority <= e.priority) {
                return false;
            }
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.m_8041_();
        lockedFlags.values().removeIf(holder -> holder == e);
    }
}
