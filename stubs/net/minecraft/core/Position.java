// Stand-in for Minecraft's Position (net.minecraft.core), written for the nortarex mod.
package net.minecraft.core;

/** A point in space; Vec3 implements it. */
public interface Position {
    double m_7096_();

    double m_7098_();

    double m_7094_();
}
