// Stand-in for Minecraft's TooltipFlag (net.minecraft.world.item), written for the nortarex mod.
package net.minecraft.world.item;

/** Whether advanced tooltips (F3+H) are on. */
public interface TooltipFlag {
    boolean m_7050_();
}
