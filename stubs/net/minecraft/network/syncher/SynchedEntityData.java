// Stand-in for Minecraft's SynchedEntityData (net.minecraft.network.syncher), written for the nortarex mod.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

/** An entity's synced values, keyed by accessor id. */
public class SynchedEntityData {
    /** Last id handed out per entity class. */
    private static final Map<Class<?>, Integer> ID_POOL = new HashMap<>();

    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        // The owner is not needed: nothing is sent to clients here.
    }

    /** defineId: ids continue from the nearest superclass that defined any. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (ID_POOL.containsKey(clazz)) {
            id = ID_POOL.get(clazz) + 1;
        } else {
            id = 0;
            for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (ID_POOL.containsKey(c)) {
                    id = ID_POOL.get(c) + 1;
                    break;
                }
            }
        }
        if (id > 254) {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        }
        ID_POOL.put(clazz, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    /** define: gives the key its starting value. */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.getId())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.getId() + "!");
        }
        values.put(key.getId(), value);
    }

    /** set */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        check(key);
        values.put(key.getId(), value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        check(key);
        return (T) values.get(key.getId());
    }

    private void check(EntityDataAccessor<?> key) {
        if (!values.containsKey(key.getId())) {
            throw new IllegalArgumentException("Could not find data value for id " + key.getId());
        }
    }
}
