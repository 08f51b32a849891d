// Stand-in for Minecraft's CollisionContext (net.minecraft.world.phys.shapes), written for the nortarex mod.
package net.minecraft.world.phys.shapes;

/** Who a shape is asked for; only the entity-less context exists here. */
public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {
    };

    static CollisionContext m_82749_() {
        return EMPTY;
    }
}
