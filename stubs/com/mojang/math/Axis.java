// Stand-in for Minecraft's Axis (com.mojang.math), written for the nortarex mod.
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis that makes quaternions. */
@FunctionalInterface
public interface Axis {
    /** +Y. */
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);

    Quaternionf rotation(float radians);

    default Quaternionf m_252977_(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
