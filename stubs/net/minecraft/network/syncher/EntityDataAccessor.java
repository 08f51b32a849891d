// Stand-in for Minecraft's EntityDataAccessor (net.minecraft.network.syncher), written for the nortarex mod.
package net.minecraft.network.syncher;

/** Key of one synced entity value: an id within the entity's class hierarchy plus its serializer. */
public class EntityDataAccessor<T> {
    private final int id;
    private final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    /** getId (host-only plain name) */
    public int getId() {
        return id;
    }

    /** getSerializer (host-only plain name) */
    public EntityDataSerializer<T> getSerializer() {
        return serializer;
    }
}
