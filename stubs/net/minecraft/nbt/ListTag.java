// Stand-in for Minecraft's ListTag (net.minecraft.nbt), written for the nortarex mod.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of tags that all have the same type (the first element's). */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    @Override
    public byte getId() {
        return TAG_LIST;
    }

    /** Element type id, 0 while the list is empty (host-only plain name). */
    public byte getElementType() {
        return type;
    }

    /** getString: the string at index, or "" if out of range or not a string. */
    public String m_128778_(int index) {
        if (index >= 0 && index < list.size() && list.get(index) instanceof StringTag s) {
            return s.getAsString();
        }
        return "";
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Tag set(int index, Tag tag) {
        checkType(tag);
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        checkType(tag);
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        Tag old = list.remove(index);
        if (list.isEmpty()) {
            type = 0;
        }
        return old;
    }

    private void checkType(Tag tag) {
        if (tag.getId() == 0) {
            throw new UnsupportedOperationException("Invalid tag type");
        }
        if (type == 0 || list.isEmpty()) {
            type = tag.getId();
        } else if (type != tag.getId()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId()
                    + " to list of " + type);
        }
    }
}
