// Stand-in for Minecraft's ItemLike (net.minecraft.world.level), written for the nortarex mod.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Something that stands for an item (an Item, or a Block through its BlockItem). */
public interface ItemLike {
    Item m_5456_();
}
