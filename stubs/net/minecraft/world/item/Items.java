// Stand-in for Minecraft's Items (net.minecraft.world.item), written for the nortarex mod.
package net.minecraft.world.item;

/** Vanilla items needed here: only AIR, the item of empty stacks and of blocks without an item. */
public final class Items {
    public static final Item f_41852_ = new Item(new Item.Properties());

    private Items() {
    }
}
