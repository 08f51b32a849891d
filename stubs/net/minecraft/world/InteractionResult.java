// Stand-in for Minecraft's InteractionResult (net.minecraft.world), written for the nortarex mod.
package net.minecraft.world;

/** Outcome of using an item or block. */
public enum InteractionResult {
    SUCCESS,
    CONSUME,
    PASS,
    FAIL;

    /** SUCCESS on the client, CONSUME on the server. */
    public static InteractionResult m_19078_(boolean isClientSide) {
        return isClientSide ? SUCCESS : CONSUME;
    }

    /** consumesAction: the click was used up. */
    public boolean m_19077_() {
        return this == SUCCESS || this == CONSUME;
    }
}
