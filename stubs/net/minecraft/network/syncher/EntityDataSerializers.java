// Stand-in for Minecraft's EntityDataSerializers (net.minecraft.network.syncher), written for the nortarex mod.
package net.minecraft.network.syncher;

/** The serializers the mod uses. */
public class EntityDataSerializers {
    /** INT */
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() { };
    /** FLOAT */
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>() { };
    /** BOOLEAN */
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() { };
}
