// Stand-in for Minecraft's CommandSource (net.minecraft.commands), written for the nortarex mod.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

/** Something that runs commands and receives their output. */
public interface CommandSource {
    /** sendSystemMessage */
    void m_213846_(Component message);

    boolean acceptsSuccess();

    boolean acceptsFailure();

    boolean shouldInformAdmins();
}
